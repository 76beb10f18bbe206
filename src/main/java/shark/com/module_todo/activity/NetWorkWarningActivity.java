/*
 * Screen registered under a router path that shows a toolbar title and loads a bundled HTML page
 * into a WebView. It uses the same settings presenter and view contract as the help screen,
 * building a new presenter on each request.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.presenter.TodoSettingPresenter;

/**
 * @Description: 网络诊断
 */
@Route(path = "/main/networkwarningactivity")
public class NetWorkWarningActivity extends todoBaseVpActivity implements TodoSettingContract.View2 {
    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.userWv)
    WebView mUserWv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_work_warning;
    }

    @Override
    public IView getMvpView() {
        return getView();
    }

    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("网络诊断");
    }

    @Override
    protected void initView() {
        mUserWv.loadUrl("file:///android_asset/network_warning.htm");
    }

    public TodoSettingContract.Presenter createPresenter() {
        return new TodoSettingPresenter();
    }

    public TodoSettingContract.View2 getView() {
        return this;
    }
}
