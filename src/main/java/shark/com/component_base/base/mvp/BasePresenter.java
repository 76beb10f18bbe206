package shark.com.component_base.base.mvp;

import android.content.Context;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Holds the attached view and the model; the model is made once, on the first attachView.
 */
public abstract class BasePresenter<M extends BaseContract, V extends IView> implements IPresenter<V> {

    protected V view;
    protected M model;

    @Override
    public void attachView(V view) {
        this.view = view;
        if (model == null) {
            model = createModel();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    protected Context getContext() {
        return view.getContext();
    }

    protected abstract M createModel();
}
