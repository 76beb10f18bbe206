/*
 * Shows a fixed agreement page in a WebView under a toolbar titled for the usage agreement. It
 * implements LoginMainView and creates a LoginMainPresenter only to meet the base activity's view
 * and presenter hooks, and both of its callbacks are empty.
 */
package shark.com.module_login.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.contract.LoginMainContract;
import shark.com.module_login.presenter.LoginMainPresenter;
import shark.com.module_todo.data.CalendarUserInfo;

/**
 * Registered with ARouter under this path, so other modules open it through the router.
 */
@Route(path = "/login/webviewactivity")
public class WebViewActivity extends todoBaseVpActivity implements LoginMainContract.LoginMainView {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.userWv)
    WebView mUserWv;

    @Override
    public IView createView() {
        return asView();
    }

    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initTitle() {
        // The bound toolbar becomes the support action bar before the title text is set.
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);

        mTitleTv.setText("使用协议");
    }

    @Override
    protected void initView() {
        // Loads one fixed address, with no input taken from the intent.
        mUserWv.loadUrl("http://www.calendar.example/support/eula.html");
    }

    public LoginMainContract.Presenter createPresenter() {
        return new LoginMainPresenter();
    }

    /**
     * Presenter messages and user info are ignored on this screen.
     */
    @Override
    public void showMessage(String strMessage) {

    }

    @Override
    public void showUserInfo(CalendarUserInfo info) {

    }

    public LoginMainContract.LoginMainView asView() {
        return this;
    }
}
