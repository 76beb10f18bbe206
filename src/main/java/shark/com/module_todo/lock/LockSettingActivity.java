/*
 * Settings screen for the gesture password. In onStart the switch and the modify row are refreshed
 * from whether LockUtil holds a stored pattern, so the screen is up to date after returning from
 * the create, verify or modify screens. Tapping the switch sends the user to verification for
 * turning the lock off, or to creating a pattern for turning it on.
 */
package shark.com.module_todo.lock;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import shark.com.component_data.LockUtil;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.presenter.LockPresenter;

public class LockSettingActivity extends todoBaseVpActivity implements View.OnClickListener,LockContract.View2 {
	@BindView(R2.id.gesture_toggle)
    SwitchCompat gesture_toggle;
    @BindView(R2.id.passwordModify)
    View passwordModify;
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    /**
     * Convenience launcher so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LockSettingActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sk_activity_lock_setting;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("密码");   //设置title的名称
    }

    @Override
    protected void initView() {
        gesture_toggle.setOnClickListener(this);
        passwordModify.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String cells = LockUtil.getCellsAsString(this);
        // TextUtils.isEmpty treats both null and "" as no stored pattern, which hides the modify
        // row and shows the switch as off.
        if (TextUtils.isEmpty(cells)) {
            passwordModify.setVisibility(View.GONE);
            gesture_toggle.setChecked(false);
        }
        else {
            passwordModify.setVisibility(View.VISIBLE);
            gesture_toggle.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gesture_toggle) {
            // CompoundButton toggles its checked state before the click listener runs, so
            // isChecked already holds the new value. Unchecked means the user turned the lock off,
            // so the current pattern is verified first. The displayed state is set again from
            // storage in onStart when the user comes back.
            if (!gesture_toggle.isChecked()) {
                LockWriteOffActivity.start(this);
            }
            else {
                LockCreateActivity.start(this);
            }
        }
        else if (id == R.id.passwordModify) {
            LockModifyActivity.start(this);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * createPresenter and createView together wire this activity to a new LockPresenter as its
     * view.
     */
    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 createView() {
        return this;
    }
}
