/*
 * First step of changing the phone number: shows the current number from the "phone" extra as
 * read-only and asks for the account password. onClickLoginBtn validates both fields, encrypts the
 * password, signs it with the account id and a timestamp, and calls replacePhone on the presenter.
 * When the presenter answers through showUserInfo, the screen opens the new-number input step. A
 * RESULT_OK from that flow is passed on to this screen's caller and closes it.
 */
package shark.com.module_todo.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoReplacePhoneContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.ReplacePhonePresenter;

/**
 * 更换手机号
 */
@Route(path = "/main/replacephonectivity")
public class TodoReplacePhoneActivity extends todoBaseVpActivity<TodoReplacePhoneContract.View2, TodoReplacePhoneContract.Presenter>
        implements TodoReplacePhoneContract.View2 {
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.phoneNumber)
    EditTextPlus mPhoneNumberEtp;
    @BindView(R2.id.phonePassword)
    EditTextPlus mPhonePasswordEtp;
    @BindView(R2.id.login)
    TextView mLoginTv;

    @Override
    public TodoReplacePhoneContract.Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    public TodoReplacePhoneContract.View2 createView() {
        return asView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_replace_phone;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("更换手机号");
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when no "phone" extra was passed. The number cannot be
        // edited, which is why focus moves to the password field.
        mPhoneNumberEtp.setInputEditText(getPhoneFromIntent());
        mPhoneNumberEtp.setInputEditTextEnable(false);
        mPhonePasswordEtp.getInputEditText().requestFocus();
    }

    private String getPhoneFromIntent() {
        Intent intent = getIntent();
        return intent.getStringExtra("phone");
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast; no request is made
     * unless all pass.
     */
    public void onClickLoginBtn(View view) {
        String phoneNumber = mPhoneNumberEtp.getPhoneNumber();
        String password = mPhonePasswordEtp.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(getApplicationContext(), "请输入手机号");
            return;
        }
        // Numbers must be exactly 11 characters and all digits, so a 10-character input fails here
        // before the digit check.
        if (phoneNumber.length() != 11) {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号格式");
            return;
        }
        if (!TextUtils.isDigitsOnly(phoneNumber)) {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号格式");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_tip));
            return;
        }
        // Passwords shorter than 6 characters are rejected with a separate message from the empty
        // case.
        if (password.length() < 6) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_wrong_tip));
            return;
        }

        CalendarUserInfo userInfo = mPresenter.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String timeStamp = System.currentTimeMillis() + "";
        List<String> paramList = new ArrayList<>();
        paramList.add(userInfo.getAccount_uuid());
        // The encrypted password, not the plain one, is both signed and sent. The signed order is
        // account id, password, timestamp.
        paramList.add(EncryptUtil.encrypt(password));
        paramList.add(timeStamp);
        mPresenter.replacePhone(userInfo.getAccount_uuid(), EncryptUtil.encrypt(password), SignUtil.sign(paramList), timeStamp);
    }

    public TodoReplacePhoneContract.Presenter createPresenter() {
        return new ReplacePhonePresenter();
    }

    public TodoReplacePhoneContract.View2 asView() {
        return this;
    }

    @Override
    public void showUserInfo(CalendarUserInfo userInfo) {
        // The returned user info is not used. The next step gets the number shown in the field.
        RouterCenter.toInputPhone(this, mPhoneNumberEtp.getText().toString());
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded, with its data, and closes this screen; other codes leave it
        // open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
