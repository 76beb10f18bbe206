/*
 * Lets a user set a new password for a reset. The phone number and SMS code come in as intent
 * extras, and the user types the password twice before a signed reset request goes out through the
 * presenter. initView copies both extras into fields once, so the code that starts this screen
 * must supply them. onClickFinish checks the input on the device and calls the presenter only if
 * every check passes. When the presenter calls showUserInfo, the screen opens MainActivity with
 * the user info and calls the app manager's finishAll. Any text passed to showMessage appears as a
 * toast.
 */
package shark.com.module_login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.R2;
import shark.com.module_login.contract.FindPasswordNewContract;
import shark.com.module_login.presenter.FindPasswordNewPresenter;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@Route(path = "/login/findpasswordnewactivity")
public class FindPasswordNewActivity extends todoBaseVpActivity implements FindPasswordNewContract.FindPasswordNewView {
    
    @BindView(R2.id.tb_toolbar)     Toolbar mTitleTb;
    @BindView(R2.id.titleTv)        TextView mTitleTv;
    @BindView(R2.id.newPassword)        EditTextPlus mNewPasswordEtp;
    @BindView(R2.id.newPasswordConfirm) EditTextPlus mNewPasswordConfirmEtp;
    
    /**
     * Set from the "phone" extra in initView. It stays null if the extra is absent and is then
     * signed and sent as null.
     */
    private String phone;
    private String smsCode;

    @Override public IView createView() {
        return getContractView();
    }

    /**
     * Each call goes through createPresenter and returns a new FindPasswordNewPresenter. Nothing
     * in this class caches the result.
     */
    @Override public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login_new_password;
    }

    @Override protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("找回密码");
    }

    @Override protected void initView() {
        phone = getPhone();
        smsCode = getSmsCode();
        mNewPasswordEtp.setLeftText("新密码");
        mNewPasswordEtp.requestFocus();
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty, shorter than 6
     * characters, then not equal to the confirm field. For example, "12345" fails the length check
     * before the confirmation is compared. "123456" with confirm "123457" fails only the last
     * check.
     */
    public void onClickFinish(View view) {
        String newPassword = mNewPasswordEtp.getText().toString();
        String confirmPassword = mNewPasswordConfirmEtp.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_tip));
            return;
        }
        if (newPassword.length() < 6) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_wrong_tip));
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.password_and_confirm_password_not_same));
            return;
        }
        // Current time in milliseconds as a decimal string. The same string is both signed and
        // sent, so it is taken once and reused.
        String timeStamp = System.currentTimeMillis() + "";
        // The sign is computed over phone, encrypted password, SMS code and timestamp, in that
        // order. The same values, with the sign inserted before the timestamp, are passed to
        // resetPassword. mPresenter is cast to the contract presenter.
        List<String> params = new ArrayList<>();
        params.add(phone);
        params.add(EncryptUtil.encrypt(newPassword));
        params.add(smsCode);
        params.add(timeStamp);
        String sign = SignUtil.sign(params);
        ((FindPasswordNewContract.Presenter) mPresenter).resetPassword(phone, EncryptUtil.encrypt(newPassword), smsCode, sign, timeStamp);
    }


    public FindPasswordNewContract.Presenter createPresenter() {
        return new FindPasswordNewPresenter();
    }

    /**
     * Puts the user info under "user_info_datas" as a Serializable and starts MainActivity. Only
     * after that does it call finishAll on the app manager.
     */
    @Override public void showUserInfo(CalendarUserInfo userInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info_datas", userInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        BaseApplication.getInstance().getAppManager().finishAll();
    }

    @Override public void showMessage(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }

    /**
     * Both helpers read the intent that launched this screen. getStringExtra returns null when the
     * key is missing.
     */
    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    private String getSmsCode() {
        return getIntent().getStringExtra("sms_code");
    }


    public FindPasswordNewContract.FindPasswordNewView getContractView() {
        return this;
    }
}
