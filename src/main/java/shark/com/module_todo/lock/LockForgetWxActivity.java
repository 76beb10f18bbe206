/*
 * Hosts LockForgetWxFragment in a layout with no app bar, so initTitle has nothing to do. It
 * clears the inherited checkLock flag before the fragment is added. Its own presenter is separate
 * from the fragment's, and showMessage ignores messages.
 */
package shark.com.module_todo.lock;

import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.presenter.LockPresenter;

public class LockForgetWxActivity extends todoBaseVpActivity implements LockContract.View2 {
    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment_no_appbar;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Cleared before the fragment transaction, so it is already false when the fragment is
        // added.
        checkLock = false;
        // Committed without a back stack entry; the fragment's close button finishes this
        // activity.
        getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, new LockForgetWxFragment())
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


    @Override
    public void showMessage(String msg) {

    }
}
