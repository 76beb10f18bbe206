package shark.com.component_base.base.mvp.inter;

/**
 * Supplies the view and the presenter of an MVP activity.
 */
public interface IMvpActivity<V extends IView, P extends IPresenter<V>> {

    V createView();

    P createPresenter();
}
