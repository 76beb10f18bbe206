/*
 * Screen shown before the gesture lock is turned off. It sets up a toolbar with a back button and
 * a title, then hosts a LockVerifyFragment in fragment_container. It is wired to a LockPresenter
 * like the other lock screens.
 */
package shark.com.module_todo.lock;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.presenter.LockPresenter;

public class LockWriteOffActivity extends todoBaseVpActivity implements LockContract.View2 {
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    /**
     * Launch helper used by LockSettingActivity when the switch is turned off.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LockWriteOffActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("验证手势密码");   //设置title的名称
    }

    @Override
    protected void initView() {
        // A fragment that the system restored after a re-creation is kept; else one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // Adding a fragment only when none exists avoids a second LockVerifyFragment stacked
            // over a restored one after re-creation.
            LockVerifyFragment fragment = new LockVerifyFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 createView() {
        return this;
    }
}
