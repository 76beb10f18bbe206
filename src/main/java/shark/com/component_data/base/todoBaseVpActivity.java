/*
 * Base activity for screens that pair an MVP view with a presenter, a shared loading dialog, an
 * analytics session and a lock check. onViewCreated builds the view, creates a presenter only when
 * none is set, registers it as a lifecycle observer and attaches the view. initListener runs from
 * onCreate after super.onCreate and attaches again, so mPresenter must already be set by then.
 * onDestroy undoes this: it detaches the presenter, clears both references, closes the dialog and
 * removes the activity from the application's activity manager.
 */
package shark.com.component_data.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shark.com.component_base.R;
import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.BaseActivity;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.base.mvp.inter.IMvpActivity;
import shark.com.component_base.util.StatusBarUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_data.LockUtil;
import shark.com.component_data.d_arouter.IntentKV;

public abstract class todoBaseVpActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity implements IView, IMvpActivity<V, P>, IntentKV {

    protected P mPresenter;
    protected V mView;
    public AlertDialog mLoadingAlertDialog;
    private View mloadingView;
    private TextView mLoadingtipTv;
    /**
     * Subclasses set this false to skip the LockUtil.check call on every onResume.
     */
    protected boolean checkLock = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    public void onViewCreated() {
        mView = createView();
        // A presenter set beforehand through setPresenter is kept, and a new one is made and
        // observed only when none exists, so repeated calls never register a second observer.
        if (getPresenter() == null) {
            mPresenter = createPresenter();
            getLifecycle().addObserver(mPresenter);
        }
        // The presenter is read back through getPresenter, so an override of that getter decides
        // which presenter receives the view.
        mPresenter = getPresenter();
        mPresenter.attachView(getMvpView());

    }

    @Override
    public V createView() {
        return (V) this;
    }

    @CallSuper
    protected void initListener() {
        mPresenter.attachView(getMvpView());
    }

    @Override
    protected void onEvent(BaseEvent event) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        onEvent(event);
    }


    @Override
    protected void loadData() {

    }


    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initTitle();

    @Override
    protected abstract void initView();

    @Override
    public void showHUD(String msg) {
        showLoadingDlg(msg);
    }

    @Override
    public void dismissHUD() {
        dismissLoadingDlg();
    }

    /**
     * Returns at once once the activity is destroyed. msg must be non-null because equals is
     * called on it.
     */
    public void showLoadingDlg(String msg) {
        if (isDestory) {
            return;
        }
        // The dialog and its tip TextView are built once and reused, so later calls only change
        // the text and whether the dialog can be cancelled.
        if (mLoadingAlertDialog == null) {
            mloadingView = getLayoutInflater().inflate(R.layout.sk_widget_loading, null);
            mLoadingtipTv = mloadingView.findViewById(R.id.loadingTipTv);
            mLoadingAlertDialog = new AlertDialog.Builder(getContext()).setView(mloadingView).create();
        }
        // "9999" shows the default tip and makes the dialog non-cancelable
        if (msg.equals("9999")) {
            mLoadingtipTv.setText("请稍后...");
            mLoadingAlertDialog.setCancelable(false);
        } else {
            // An empty message falls back to the default wait tip but, unlike "9999", leaves the
            // dialog cancelable.
            if (msg.equals("")) {
                mLoadingtipTv.setText("请稍后...");
            } else {
                mLoadingtipTv.setText(msg);
            }
            mLoadingAlertDialog.setCancelable(true);
        }
        mLoadingAlertDialog.show();
    }

    public void dismissLoadingDlg() {
        if (mLoadingAlertDialog != null && mLoadingAlertDialog.isShowing()) {
            mLoadingAlertDialog.dismiss();
        }
    }

    public void showError(String errorMsg, String errorCode) {
        // Only error code "-1" produces a toast, and every other code is ignored. Putting the
        // constant first keeps a null code from throwing.
        if ("-1".equals(errorCode)) {
            ToastUtils.show(mActivity, errorMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (checkLock) checkLock();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void checkLock() {
        LockUtil.check(this);
    }


    @Override
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached while the reference is still set. The setters below then null
        // it, so getPresenter returns null after onDestroy.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        setPresenter(null);
        setMvpView(null);
        // dismissLoadingDlg checks for a null or hidden dialog itself, so this is harmless when
        // the dialog was never shown.
        dismissHUD();
        BaseApplication.getInstance().getAppManager().removeActivity(this);
    }

    @Override
    protected void exitApp() {
        BaseApplication.getInstance().getAppManager().exitApp();
    }

    @Override
    protected void setImmeriveStatuBar() {
        StatusBarUtil.setStatusBar(true, getResources().getColor(shark.com.component_data.R.color.titlebar_bg), this);
    }

    protected void setDarkImmeriveStatuBar() {
        StatusBarUtil.setStatusBar(false, getResources().getColor(shark.com.component_data.R.color.main_color), this);
    }

    protected void setRcImmeriveStatuBar() {
        StatusBarUtil.setStatusBar(true, getResources().getColor(shark.com.component_data.R.color.todo_item_schedule_content_bg_normal), this);
    }

    protected void setAddImmeriveStatuBar() {
        StatusBarUtil.setStatusBar(true, getResources().getColor(shark.com.component_data.R.color.titlebar_add_bg), this);
    }


    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    public void setMvpView(V mvpView) {
        this.mView = mvpView;
    }

    public V getMvpView() {
        return mView;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
