/*
 * Sets the password for registration. The phone number and SMS code arrive as intent extras, and
 * the screen sends a signed registration request. It uses the same layout, checks and signing as
 * FindPasswordNewActivity, but calls registerByMobile and logs analytics events when shown and on
 * finish. The presenter's showUserInfo opens MainActivity with the user info and calls finishAll.
 * showMessage shows a toast.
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
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.R2;
import shark.com.module_login.contract.NewPasswordContract;
import shark.com.module_login.presenter.NewPasswordPresenter;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@Route(path = "/login/registernewpasswordactivity")
public class NewPasswordActivity extends todoBaseVpActivity implements NewPasswordContract.NewPasswordView {

    @BindView(R2.id.tb_toolbar)     Toolbar mTitleTb;
    @BindView(R2.id.titleTv)        TextView mTitleTv;
    @BindView(R2.id.newPassword)        EditTextPlus mNewPasswordEtp;
    @BindView(R2.id.newPasswordConfirm) EditTextPlus mNewPasswordConfirmEtp;

    private String phone;
    private String smsCode;

    @Override public IView createView() {
        return getContractView();
    }

    @Override public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login_new_password;
    }

    /**
     * Unlike the reset screen, the title here is 注册, and initView does not set a left text on the
     * first field.
     */
    @Override protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("注册");
    }

    @Override protected void initView() {
        UmengAnalytics.logFirstEvent("register_pwdPage_showPage","注册_密码页_显示页面");
        phone = getPhone();
        smsCode = getSmsCode();
        mNewPasswordEtp.requestFocus();
    }

    public void onClickFinish(View view) {
        // The finish event is logged before validation, so it is recorded even when a check below
        // rejects the input.
        UmengAnalytics.logFirstEvent("register_pwdPage_clickFinish","注册_密码页_点击完成");
        String newPassword = mNewPasswordEtp.getText().toString();
        String confirmPassword = mNewPasswordConfirmEtp.getText().toString();
        // An empty field shows input_password_tip. "abc12" (5 characters) shows
        // input_password_wrong_tip. Six or more characters that differ from the confirm field show
        // password_and_confirm_password_not_same.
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
        // The sign input order is phone, encrypted password, SMS code, timestamp. registerByMobile
        // receives the same values plus the sign.
        String timeStamp = System.currentTimeMillis() + "";
        List<String> params = new ArrayList<>();
        params.add(phone);
        params.add(EncryptUtil.encrypt(newPassword));
        params.add(smsCode);
        params.add(timeStamp);
        String sign = SignUtil.sign(params);
        ((NewPasswordContract.Presenter) mPresenter).registerByMobile(phone, EncryptUtil.encrypt(newPassword), smsCode, sign, timeStamp);
    }

    /**
     * Returns null when the launching intent lacks the extra. initView copies the value into a
     * field once.
     */
    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    private String getSmsCode() {
        return getIntent().getStringExtra("sms_code");
    }

    public NewPasswordContract.Presenter createPresenter() {
        return new NewPasswordPresenter();
    }

    /**
     * Carries the user info to MainActivity under "user_info_datas" and then calls finishAll.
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

    public NewPasswordContract.NewPasswordView getContractView() {
        return this;
    }
}
