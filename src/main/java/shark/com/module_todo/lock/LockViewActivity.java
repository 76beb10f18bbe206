/*
 * Lock screen host that ARouter can open by its route path. It adds LockViewFragment to
 * fragment_container in initView. On back press it calls the inherited exitApp before the default
 * handling.
 */
package shark.com.module_todo.lock;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.presenter.LockPresenter;

@Route(path = "/main/lockviewactivity")
public class LockViewActivity extends todoBaseVpActivity implements  LockContract.View2 {

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment_no_appbar;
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


    @Override
    protected void initTitle() {
        // Sets the inherited checkLock field to false; this screen sets no toolbar title.
        checkLock = false;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, LockViewFragment.newInstance()).commit();
    }


    @Override
    public void onBackPressed() {
        // exitApp runs before super.onBackPressed, so the app-exit handling comes before the
        // default back behaviour.
        exitApp();
        super.onBackPressed();
    }

}
