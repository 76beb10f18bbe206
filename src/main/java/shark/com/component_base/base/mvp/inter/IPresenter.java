/*
 * Presenter contract: attach and detach a view, and observe a lifecycle.
 */
package shark.com.component_base.base.mvp.inter;

import android.arch.lifecycle.LifecycleObserver;

public interface IPresenter<V extends IView> extends LifecycleObserver {

    void attachView(V view);

    void detachView();
}
