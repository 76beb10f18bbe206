package shark.com.component_base.widget;

/**
 * Told the index of the item that LoopView settled on.
 */
public interface OnLoopChangeListener {
    void onChanged(int pos);
}
