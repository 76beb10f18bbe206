/*
 * Hosts the screen for verifying the existing lock pattern: it binds the toolbar and title, sets a
 * fixed title, and puts a LockWriteOffFragment in the container. Like the create screen, it has
 * its own LockPresenter as a LockContract.View2, and its showMessage does nothing, so messages are
 * left to the fragment.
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

public class LockModifyActivity extends todoBaseVpActivity implements LockContract.View2 {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    /**
     * Starts from any context with a plain explicit intent; callers outside an Activity would need
     * to add a new-task flag themselves.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,LockModifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as LockCreateActivity, which must include tb_toolbar and titleTv for the
        // required bindings.
        return R.layout.base_activity_fragment;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("验证手势密码");

    }

    @Override
    protected void initView() {

       // The verification fragment is added without a back stack entry, so back closes this
       // activity directly.
       getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,new LockWriteOffFragment())
                .commit();
    }

    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 createView() {
        return this;
    }

    /**
     * Empty on purpose: presenter messages sent to this activity are ignored.
     */
    @Override
    public void showMessage(String msg) {

    }

}
