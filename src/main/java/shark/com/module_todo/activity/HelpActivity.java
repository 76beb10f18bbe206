package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.presenter.TodoSettingPresenter;

@Route(path = "/main/helpactivity")
public class HelpActivity extends todoBaseVpActivity implements TodoSettingContract.View2 {
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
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
        // Installs the bound toolbar as the action bar first, then configures it through the base
        // class.
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("帮助");
    }

    @Override
    protected void initView() {

    }

    /**
     * Public with a single View parameter, the signature Android requires for a handler named in a
     * layout's onClick attribute; nothing in this class calls it.
     */
    public void onClickWhiteList(View view) {
        RouterCenter.toWhiteList();
    }

    public TodoSettingContract.Presenter createPresenter() {
        return new TodoSettingPresenter();
    }

    public TodoSettingContract.View2 getView() {
        return this;
    }
}
