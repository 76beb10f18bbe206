/*
 * Collects a phone number for registration and, once the user confirms it in a dialog, sends a
 * signed request through the presenter. The next-step button starts disabled, and the text watcher
 * enables it only while the field holds exactly 13 characters. Tapping the button opens a
 * SystemAlertDialog with this activity as its listener. onConfirmClick signs and submits, while
 * onCancelClick only logs. The presenter's showNextStep then routes to the captcha screen with the
 * field text, and showMessage shows a toast.
 */
package shark.com.module_login.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.dialog.SystemAlertDialog;
import shark.com.module_login.R;
import shark.com.module_login.R2;
import shark.com.module_login.contract.PhoneRegisterContract;
import shark.com.module_login.presenter.PhoneRegisterPresenter;

@Route(path = "/login/registeractivity")
public class LoginRegisterActivity extends todoBaseVpActivity implements SystemAlertDialog.OnClickAlertDialogListener, PhoneRegisterContract.PhoneRegisterView {

    @BindView(R2.id.tb_toolbar) Toolbar mTitleTb;
    @BindView(R2.id.titleTv)    TextView mTitleTv;
    @BindView(R2.id.phoneNumber)EditTextPlus mPhoneNumberEtp;
    @BindView(R2.id.nextStep)   TextView mNextStepTv;

    @Override public IView createView() {
        return getContractView();
    }

    @Override public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("注册");
    }

    @Override protected void initView() {
        UmengAnalytics.logFirstEvent("register_phonePage_showPage","注册_手机号输入页_显示页面");

        // The button stays disabled until the watcher sees the required length, so an empty field
        // cannot be submitted.
        mNextStepTv.setEnabled(false);

        mPhoneNumberEtp.requestFocus();
        mPhoneNumberEtp.addTextWatcher(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Exactly 13 characters enables the button, while 12 or 14 disable it. Typing or
                // deleting past that length locks the step again.
                if (s.length() == 13) {
                    mNextStepTv.setEnabled(true);
                } else {
                    mNextStepTv.setEnabled(false);
                }
            }
        });

    }

    public void onClickNextStep(View view){
        UmengAnalytics.logFirstEvent("register_phonePage_clickRegister","注册_手机号输入页_点击注册按钮");
        SystemAlertDialog systemAlertDialog = new SystemAlertDialog(this);
        // The dialog shows the field text as returned by getText as the number to confirm.
        systemAlertDialog.builder("请确认手机号码",mPhoneNumberEtp.getText().toString(),this).show();
    }

    public void onClickUserWebView(View view){
        RouterCenter.toUserWebView();
    }


    public PhoneRegisterContract.Presenter createPresenter() {
        return new PhoneRegisterPresenter();
    }

    @Override public void onConfirmClick() {
        UmengAnalytics.logFirstEvent("register_phonePage_confirm","注册_手机号输入页_确认手机号_确认");
        UmengAnalytics.logEvent("sendShortMessage", "手机号注册页");

        // Both the signed list and the request read the phone with getPhoneNumber, so both carry
        // the same value. The sign covers the phone, then the timestamp.
        String timeStamp = System.currentTimeMillis() + "";
        List<String> params = new ArrayList<>();
        params.add(mPhoneNumberEtp.getPhoneNumber());
        params.add(timeStamp);
        String sign = SignUtil.sign(params);

        ((PhoneRegisterContract.Presenter) mPresenter).submitRegister(mPhoneNumberEtp.getPhoneNumber(), sign, timeStamp);
    }

    @Override public void onCancelClick() {
        UmengAnalytics.logFirstEvent("register_phonePage_cancel","注册_手机号输入页_确认手机号_取消");
    }

    /**
     * Passes the field text from getText, the same text the confirm dialog showed, to the captcha
     * route.
     */
    @Override public void showNextStep(){
        RouterCenter.toRegisterCaptcha(mPhoneNumberEtp.getText().toString());
    }

    @Override public void showMessage(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }

    public PhoneRegisterContract.PhoneRegisterView getContractView() {
        return this;
    }
}
