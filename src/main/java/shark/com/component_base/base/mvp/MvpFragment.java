/*
 * Gives fragments the MVP lifecycle: each new view gets a new presenter that observes the
 * fragment's lifecycle and is detached when the view goes. EventBus BaseEvents are passed to
 * onEvent on the main thread. HUD calls are forwarded only when the host activity implements IView
 * and are ignored otherwise.
 */
package shark.com.component_base.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.BaseFragment;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Base of the MVP fragments. onCreateView inflates getLayout(), binds the views, creates and
 * attaches the presenter, then calls initTitle and initView and registers with EventBus;
 * onDestroyView undoes it. The HUD is the host activity's.
 */
public abstract class MvpFragment extends BaseFragment implements IView {

    protected IPresenter mPresenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses have a context even before onCreateView runs.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A presenter is created on every onCreateView, so a view rebuilt after onDestroyView
        // starts with a fresh presenter.
        mPresenter = createPresenter();
        // Adding it as an observer lets lifecycle annotations in the presenter receive the
        // fragment's lifecycle events.
        getLifecycle().addObserver(mPresenter);
        mPresenter.attachView(getMvpView());
        initTitle();
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initTitle();

    protected abstract void initView();

    public abstract IPresenter createPresenter();

    /**
     * Returns the fragment itself; subclasses can override it to hand the presenter another view.
     */
    public IView getMvpView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        onEvent(event);
    }

    protected void onEvent(BaseEvent event) {
    }

    @Override
    public void showHUD(String msg) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showHUD(msg);
        }
    }

    @Override
    public void dismissHUD() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).dismissHUD();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is detached and stops observing the lifecycle before the view bindings are
        // released.
        if (mPresenter != null) {
            mPresenter.detachView();
            getLifecycle().removeObserver(mPresenter);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
