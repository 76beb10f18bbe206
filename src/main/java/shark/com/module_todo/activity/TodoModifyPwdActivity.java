/*
 * Screen for changing the account password, using the old password, a new one and its
 * confirmation. One shared watcher keeps the Finish button enabled whenever any of the three
 * fields holds text. onClickFinish then checks the input, encrypts both passwords and asks the
 * presenter to change the password with a signed request. When the contract's onPasswordModified
 * callback fires, the screen closes.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoModifyPwdContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoModifyPwdPresenter;

@Route(path = "/main/modifypwdactivity")
public class TodoModifyPwdActivity extends todoBaseVpActivity implements
        TodoModifyPwdContract.View2 {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.oldPassword)
    EditTextPlus mOldPasswordEtp;
    @BindView(R.id.newPassword)
    EditTextPlus mNewPasswordEtp;
    @BindView(R.id.newPasswordConfirm)
    EditTextPlus mNewPasswordConfirmEtp;
    @BindView(R.id.finish)
    TextView mFinishButton;

    /**
     * Shared by all three fields, so any edit reruns the same check over all of them.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            updateFinishButton();
        }
    };

    @Override
    public IView createView() {
        return this.asView();
    }

    @Override
    public IPresenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_modify_pwd;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("修改密码");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: old
     * empty, new empty, either one shorter than 6, then new and confirmation differ. For example,
     * old "abcdef" with new "12345" fails the length check before the two new fields are compared.
     */
    public void onClickFinish(View view) {
        String oldPassword = mOldPasswordEtp.getText().toString();
        String newPassword = mNewPasswordEtp.getText().toString();
        String newConfirmPassword = mNewPasswordConfirmEtp.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show(getApplicationContext(), "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(getApplicationContext(), "请输入新密码");
            return;
        }
        // Six characters pass and five fail. The old password gets its length check only here,
        // after both empty checks.
        if (newPassword.length() < 6 || oldPassword.length() < 6) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_wrong_tip));
            return;
        }
        // This also catches an empty confirmation, since the new password is known to be non-empty
        // here.
        if (!newPassword.equals(newConfirmPassword)) {
            ToastUtils.show(getApplicationContext(),
                    getString(R.string.password_and_confirm_password_not_same));
            return;
        }

        CalendarUserInfo userInfo = ((TodoModifyPwdContract.Presenter) mPresenter).getUserInfo();
        // Without stored user info the request is skipped silently, even though every check has
        // passed.
        if (userInfo == null) {
            return;
        }

        // The signature covers account id, phone, both encrypted passwords and the timestamp, in
        // that order. The request sends the same values, so the list and the call must change
        // together.
        String timemill = System.currentTimeMillis() + "";
        List<String> params = new ArrayList<>();
        params.add(userInfo.getAccount_uuid());
        params.add(userInfo.getAccount_phone());
        // encrypt is called again for the request arguments. Signature and request match only if
        // it returns the same output for the same input.
        params.add(EncryptUtil.encrypt(oldPassword));
        params.add(EncryptUtil.encrypt(newPassword));
        params.add(timemill);
        ((TodoModifyPwdContract.Presenter) mPresenter).modifyPassword(userInfo.getAccount_uuid(),
                userInfo.getAccount_phone(),
                EncryptUtil.encrypt(oldPassword),
                EncryptUtil.encrypt(newPassword),
                SignUtil.sign(params),
                timemill);
    }

    @Override
    protected void initView() {
        mOldPasswordEtp.addTextWatcher(passwordWatcher);
        mNewPasswordEtp.addTextWatcher(passwordWatcher);
        mNewPasswordConfirmEtp.addTextWatcher(passwordWatcher);
        // Runs once after the watchers are attached, so the button starts in the right state
        // before any typing; with all fields empty it starts disabled.
        updateFinishButton();
    }

    private void updateFinishButton() {
        String oldPassword = mOldPasswordEtp.getText().toString();
        String newPassword = mNewPasswordEtp.getText().toString();
        String newConfirmPassword = mNewPasswordConfirmEtp.getText().toString();
        // Disabled only when all three fields are empty. A single character in any field enables
        // it, and the real checks are left to onClickFinish.
        if (TextUtils.isEmpty(oldPassword)
                && TextUtils.isEmpty(newPassword)
                && TextUtils.isEmpty(newConfirmPassword)) {
            mFinishButton.setEnabled(false);
        } else {
            mFinishButton.setEnabled(true);
        }
    }

    public TodoModifyPwdContract.Presenter createPresenter() {
        return new TodoModifyPwdPresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this.getContext(), message);
    }

    @Override
    public void onPasswordModified() {
        this.finish();
    }

    public TodoModifyPwdContract.View2 asView() {
        return this;
    }
}
