package shark.com.module_todo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoUserInfoContract;
import shark.com.module_todo.fragment.UserProfileFragment;
import shark.com.module_todo.presenter.TodoUserInfoPresenter;

@Route(path = "/main/userinfoactivity")
public class TodoUserInfoActivity extends todoBaseVpActivity implements TodoUserInfoContract.View2 {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;

    /**
     * Kept so that onActivityResult can forward results to the fragment directly.
     */
    private UserProfileFragment profileFragment;

    @Override
    public IView createView() {
        return getMvpView();
    }

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("个人信息");
    }

    @Override
    protected void initView() {
        // A fragment that the system restored after a re-creation is kept; else one is added.
        profileFragment = (UserProfileFragment) getSupportFragmentManager().findFragmentByTag("profile");
        if (profileFragment == null) {
            profileFragment = UserProfileFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, profileFragment, "profile").commit();
        }
    }

    public TodoUserInfoContract.Presenter newPresenter() {
        return new TodoUserInfoPresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void onProfileUpdated() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with RESULT_OK closes the screen without forwarding. Every other result
        // goes to super and then to profileFragment, which must already have been created in
        // initView.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public TodoUserInfoContract.View2 getMvpView() {
        return this;
    }
}
