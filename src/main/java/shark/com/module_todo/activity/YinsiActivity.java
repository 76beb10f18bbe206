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
 * Other modules open this screen through the router by this path string rather than by class.
 */
@Route(path = "/main/yinsiactivity")
public class YinsiActivity extends todoBaseVpActivity implements TodoSettingContract.View2 {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.contentWv)
    WebView mContentWv;

    @Override
    public IView createView() {
        return asView();
    }

    @Override
    public IPresenter getPresenter() {
        // Each call builds a fresh presenter rather than returning a stored one, so two calls give
        // two separate instances.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinsi;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("隐私协议");
    }

    @Override
    protected void initView() {
        mContentWv.loadUrl("http://www.planner-app.example/support/privacy.html");
    }

    public TodoSettingContract.Presenter createPresenter() {
        return new TodoSettingPresenter();
    }

    public TodoSettingContract.View2 asView() {
        return this;
    }

}
