/*
 * Base activity for the MVP screens. onCreate runs a fixed sequence: inflate the layout, bind
 * views, register with the application's activity manager, create the presenter, run subclass
 * initialisation and register with EventBus. onDestroy undoes each of these steps. Subclasses
 * supply the layout, initView and initData, and through IMvpActivity they supply createView
 * and createPresenter. The presenter and view live in fields exposed by getPresenter and getView.
 * Loading feedback for IView uses a single AlertDialog that is built on first use and reused,
 * and BaseEventbusBean events are passed to the overridable handleEventMessage on the main thread.
 */
package shark.com.component_base.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shark.com.component_base.R;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IMvpActivity;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.util.StatusBarUtil;
import shark.com.component_data.constant.BaseEventbusBean;
import shark.com.component_data.d_arouter.IntentKV;

/**
 *
 * mvp的基类的actvity
 *
 */


public abstract class BaseVpActivity<V extends IView,P extends IPresenter<V>>extends AppCompatActivity implements IView, IMvpActivity<V, P>,IntentKV {

    /**
     * Set at the end of onDestroy; once it is true, showLoadingDialog returns without building or
     * showing the dialog.
     */
    protected boolean destroyed = false;
    protected V view;
    protected P presenter;
    private Unbinder unbinder;

    private View loadingView;
    private TextView loadingTip;
    /**
     * Null until the first showLoadingDialog call and reused afterwards; dismissLoadingDialog
     * checks for the null case.
     */
    public AlertDialog loadingDialog;
    protected boolean eventBusRegistered;
    public BaseVpActivity activity;

    /**
     * 预处理，可以用于一些初始化
     */
    public void preInit(){

    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so an override cannot look up views here yet.
        preInit();
        setContentView(getLayoutId());
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout; the Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        BaseApplication.getInstance().getAppManager().addActivity(this);
        setStatusBarTitle();
        activity = this;
        // The presenter is created before initView and initData, so subclasses can already call it
        // from those methods.
        initPresenter();
        initView();
        initData();
        eventBusRegistered = true;
        if (eventBusRegistered) {
            // EventBus rejects a class without @Subscribe methods; onMessageEvent gives every
            // subclass one.
            EventBus.getDefault().register(this);
        }
        // Attaches the view again after subclass initialisation; overrides can attach additional
        // views here but must call super.
        attachPresenterView();
    }

    /**
     * 初始化presenter
     */
    public void initPresenter() {
        view = createView();
        // A presenter already set through setPresenter is reused as is and not registered again as
        // a lifecycle observer; only a newly created one is added, so it then receives this
        // activity's lifecycle events.
        if (getPresenter()==null){
            presenter = createPresenter();
            getLifecycle().addObserver(presenter);
        }
        presenter = getPresenter();
        presenter.attachView(getView());
    }

    /**
     * 设置View P层回调，继承后可重写方法获取更多子类
     */
    @CallSuper
    protected void attachPresenterView(){
        presenter.attachView(getView());
    }


    /**
     * eventbus 接收事件基类，重写handleEventMessage方法来解析
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventbusBean baseEventbusBean) {
        // The MAIN thread mode means overrides of handleEventMessage run on the UI thread and may
        // update views directly.
        handleEventMessage(baseEventbusBean);
    }
    protected void handleEventMessage(BaseEventbusBean eventbus) {}

    /**
     * activity的layout文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void showHUD(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissHUD() {
        dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showLoadingDialog(String message) {
        if (destroyed) return;
        if (loadingDialog == null) {
            // The layout is inflated only once; later calls only change the text and the
            // cancelable flag.
            loadingView = getLayoutInflater().inflate(R.layout.sk_widget_loading, null);
            loadingTip = loadingView.findViewById(R.id.loadingTipTv);
            loadingDialog = new AlertDialog.Builder(getContext()).setView(loadingView).create();
        }
        // "9999" shows the default wait text and makes the dialog non-cancelable; "" shows
        // the default text and keeps it cancelable; any other string is shown as given,
        // cancelable.
        if (message.equals("9999")) {
            loadingTip.setText("请稍后...");
            loadingDialog.setCancelable(false);
        } else {
            if (message.equals("")){
                loadingTip.setText("请稍后...");
            }else {
                loadingTip.setText(message);
            }
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    /**
     * 关闭等待Dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden, so onDestroy can call
        // it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking; it must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching happens before the fields are nulled below; after setPresenter(null) this call
        // would be skipped.
        if(presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        //解除P和V的引用
        setPresenter(null);
        setView(null);
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        // From here on, any later showLoadingDialog call is a no-op instead of showing a dialog on
        // a finished activity.
        destroyed = true;
        dismissHUD();
        BaseApplication.getInstance().getAppManager().removeActivity(this);
    }

    /**
     * 隐藏控件
     */
    protected void hideViews(View... view) {
        // A null array and null entries are skipped, so callers may pass views that were never
        // assigned.
        if (view != null) {
            if (view.length > 0) {
                for (View v : view) {
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 显示控件
     */
    protected void showViews(View... view) {
        // Same null handling as hideViews, setting VISIBLE instead of GONE.
        if (view != null) {
            if (view.length > 0) {
                for (View v : view) {
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    protected void setHomeAsUpEnabled(boolean enabled) {
        if (enabled) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An up/home press finishes the activity, yet the item is still passed to super and that
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setStatusBarTitle() {
        // The status-bar helpers differ only in the boolean passed first and the color resource.
        StatusBarUtil.setStatusBar(true, getResources().getColor(R.color.titlebar_bg), this);
    }

    protected void setStatusBarMain() {
        StatusBarUtil.setStatusBar(false, getResources().getColor(R.color.main_color), this);
    }

    protected void setStatusBarTodo() {
        StatusBarUtil.setStatusBar(false, getResources().getColor(R.color.todo_item_schedule_content_bg_normal), this);
    }

    protected void setStatusBarAdd() {
        StatusBarUtil.setStatusBar(true, getResources().getColor(R.color.titlebar_add_bg), this);
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V  getView() {
        return view;
    }
}
