/*
 * Hosts LockForgetPhoneFragment in a layout with no app bar, so there is no title to set up. It
 * clears the inherited checkLock flag before adding the fragment. The presenter it creates here is
 * separate from the fragment's own, and showMessage ignores messages.
 */
package shark.com.module_todo.lock;

import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.presenter.LockPresenter;

public class LockForgetPhoneActivity extends todoBaseVpActivity implements LockContract.View2 {
    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment_no_appbar;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Set before the fragment transaction, so the flag is already false before the fragment is
        // added.
        checkLock = false;
        // Added without a back stack entry; closing the fragment means finishing this activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new LockForgetPhoneFragment())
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
