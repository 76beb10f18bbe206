package shark.com.component_base.base.mvp.inter;

/**
 * Marker for the models of the MVP contracts.
 */
public interface BaseContract {
}
