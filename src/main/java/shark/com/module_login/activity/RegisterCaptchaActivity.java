/*
 * Second step of registration: shows the phone number passed in, locked, and collects the SMS
 * code. The presenter drives a resend countdown through showCountdown, and when it reaches zero
 * the resend button comes back. A resend restarts that countdown and requests a new code signed
 * over phone and timestamp. Next step is enabled once the code holds at least 4 characters. It
 * asks the presenter to verify the code, and showNextStep then routes to the new-password screen
 * with the phone and the code.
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
import shark.com.module_login.R;
import shark.com.module_login.contract.RegisterCaptchaContract;
import shark.com.module_login.presenter.RegisterCaptchaPresenter;

/**
 * Registered with ARouter under this path, so other modules open it through the router.
 */
@Route(path = "/login/registercaptchaactivity")
public class RegisterCaptchaActivity extends todoBaseVpActivity implements RegisterCaptchaContract.RegisterCaptchaView {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.phoneNumber)
    EditTextPlus mPhoneNumberEtp;
    @BindView(R.id.captchaCode)
    EditTextPlus mCaptchaCodeEtp;
    @BindView(R.id.smsCaptchaBtn)
    TextView mSmsCaptchaBtnTv;
    @BindView(R.id.captchaCount)
    TextView mCaptchaCountTv;
    @BindView(R.id.nextStep)
    TextView mNextStepTv;

    @Override
    public IView createView() {
        return asView();
    }

    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register_captcha;
    }

    @Override
    protected void initTitle() {
        // The bound toolbar becomes the support action bar before the title text is set.
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);

        mTitleTv.setText("\u6ce8\u518c");
    }

    @Override
    protected void initView() {
        UmengAnalytics.logFirstEvent("register_codePage_showPage", "\u6ce8\u518c_\u9a8c\u8bc1\u7801\u9875_\u663e\u793a\u9875\u9762");
        // The phone comes from the intent and is made read-only, so resending and verifying always
        // use the number passed in.
        mPhoneNumberEtp.setInputEditText(getPhone());
        mPhoneNumberEtp.setInputEditTextEnable(false);
        // Both buttons start disabled. Next step waits for the code length, and resend waits for
        // the countdown to report zero.
        mNextStepTv.setEnabled(false);
        mSmsCaptchaBtnTv.setEnabled(false);
        mCaptchaCodeEtp.getInputEditText().requestFocus();
        mCaptchaCodeEtp.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "123" keeps next step disabled and "1234" enables it. Deleting back
                // below 4 characters disables it again.
                if (s.length() >= 4) {
                    mNextStepTv.setEnabled(true);
                } else {
                    mNextStepTv.setEnabled(false);
                }
            }
        });
        ((RegisterCaptchaContract.Presenter) mPresenter).startCountdown();
    }

    private String getPhone() {
        // Returns null when the caller passed no "phone" extra.
        return getIntent().getStringExtra("phone");
    }

    public void onClickCaptchaBtn(View v) {
        UmengAnalytics.logFirstEvent("register_codePage_clickAgain",
                "\u6ce8\u518c_\u9a8c\u8bc1\u7801\u9875_\u70b9\u51fb\u91cd\u65b0\u83b7\u53d6");
        UmengAnalytics.logEvent("sendShortMessage", "\u6ce8\u518c_\u9a8c\u8bc1\u7801\u9875_\u70b9\u51fb\u91cd\u65b0\u83b7\u53d6");
        // The button is disabled before the countdown restarts, so further taps do nothing until
        // showCountdown re-enables it.
        mSmsCaptchaBtnTv.setEnabled(false);
        ((RegisterCaptchaContract.Presenter) mPresenter).startCountdown();

        long timestamp = System.currentTimeMillis();

        // The signed list holds phone and then timestamp, matching the arguments to
        // requestRegisterCaptcha.
        List<String> requestList = new ArrayList<>();
        requestList.add(mPhoneNumberEtp.getPhoneNumber());
        requestList.add("" + timestamp);
        ((RegisterCaptchaContract.Presenter) mPresenter).requestRegisterCaptcha(mPhoneNumberEtp.getPhoneNumber(),
                SignUtil.sign(requestList), "" + timestamp);
    }

    /**
     * There is no local check here beyond the button's enabled state. The code is read through
     * getPhoneNumber, like the phone field.
     */
    public void onClickNextStep(View v) {
        UmengAnalytics.logFirstEvent("register_codePage_clickNext", "\u6ce8\u518c_\u9a8c\u8bc1\u7801\u9875_\u70b9\u51fb\u4e0b\u4e00\u6b65");
        long timestamp = System.currentTimeMillis();

        // The signed list holds phone, code and timestamp, in the order the values are passed to
        // verifySmsCode.
        List<String> requestList = new ArrayList<>();
        requestList.add(mPhoneNumberEtp.getPhoneNumber());
        requestList.add(mCaptchaCodeEtp.getPhoneNumber());
        requestList.add("" + timestamp);
        ((RegisterCaptchaContract.Presenter) mPresenter).verifySmsCode(mPhoneNumberEtp.getPhoneNumber(),
                mCaptchaCodeEtp.getPhoneNumber(), SignUtil.sign(requestList), "" + timestamp);
    }

    public RegisterCaptchaContract.Presenter createPresenter() {
        return new RegisterCaptchaPresenter();
    }

    public RegisterCaptchaContract.RegisterCaptchaView asView() {
        return this;
    }

    // --------------------------------------callbacks---------------------------------------------

    @Override
    public void showCountdown(long countdown) {
        // Zero ends the countdown: resend is enabled again and the label cleared. Any other value,
        // such as 45, is formatted into the captcha_count string.
        if (countdown == 0) {
            mSmsCaptchaBtnTv.setEnabled(true);
            mCaptchaCountTv.setText("");
            return;
        }
        mCaptchaCountTv.setText(getString(R.string.captcha_count, countdown));
    }

    @Override
    public void showNextStep() {
        // Forwards the same phone and code that were verified to the new-password screen.
        RouterCenter.toNewPassword(mPhoneNumberEtp.getPhoneNumber(), mCaptchaCodeEtp.getPhoneNumber());
    }

    @Override
    public void showMessage(String strMessage) {
        ToastUtils.show(getApplicationContext(), strMessage);
    }

}
