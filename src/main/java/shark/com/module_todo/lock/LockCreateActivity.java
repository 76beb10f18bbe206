/*
 * Hosts the screen for creating a new lock pattern: it binds the toolbar and title views, sets a
 * fixed title, and places a LockCreateFragment in the layout's container. It also acts as a
 * LockContract.View2 with its own LockPresenter, but showMessage does nothing here, so any
 * messages are left to the fragment.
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

public class LockCreateActivity extends todoBaseVpActivity implements LockContract.View2 {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    /**
     * Builds an explicit intent from the caller's context; a non-Activity context would need a
     * new-task flag, which is not added here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,LockCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tb_toolbar and titleTv as well as fragment_container, because
        // the view binding requires both views.
        return R.layout.base_activity_fragment;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        // Runs after setSupportActionBar, so the bound toolbar is already the action bar when
        // setUpToolBar configures it.
        setUpToolBar(true);
        mTitleTv.setText("设置手势密码");
    }

    @Override
    protected void initView() {

        // Adds the fragment without a back-stack entry, so pressing back closes the activity along
        // with the fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, LockCreateFragment.newInstance())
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
     * Intentionally empty: presenter messages for this activity are dropped.
     */
    @Override
    public void showMessage(String msg) {

    }
}
