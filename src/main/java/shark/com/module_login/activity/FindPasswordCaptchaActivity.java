/*
 * Handles the SMS-code step of password recovery. The phone number arrives from the previous page,
 * the field is locked, and the presenter starts a countdown at once. Resend stays disabled until
 * showCountdown receives 0, and next stays disabled until the code field holds at least 4
 * characters. Both actions sign their values in a fixed order before calling the presenter. The
 * presenter answers through showCountdown, showNextStep and showMessage, and showNextStep carries
 * the phone and the code on to the new-password page.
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
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.R2;
import shark.com.module_login.contract.RegisterCaptchaContract;
import shark.com.module_login.presenter.RegisterCaptchaPresenter;

/**
 * Find-password step for the SMS code. It shares the register code page's layout and presenter:
 * resend goes through requestFindPasswordCaptcha (find/pwd), and the code is checked before the new-password
 * step.
 */
@Route(path = "/login/findpasswordcaptchaactivity")
public class FindPasswordCaptchaActivity extends todoBaseVpActivity implements RegisterCaptchaContract.RegisterCaptchaView {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.phoneNumber)
    EditTextPlus mPhoneNumberEtp;
    @BindView(R2.id.captchaCode)
    EditTextPlus mCaptchaCodeEtp;
    @BindView(R2.id.smsCaptchaBtn)
    TextView mSmsCaptchaBtnTv;
    @BindView(R2.id.captchaCount)
    TextView mCaptchaCountTv;
    @BindView(R2.id.nextStep)
    TextView mNextStepTv;

    @Override
    public IView createView() {
        // Hands this activity to the presenter as its contract view, so the presenter's callbacks
        // land in the overrides below.
        return asView();
    }

    @Override
    public IPresenter createPresenter() {
        // Every mPresenter cast in this class assumes this object implements
        // RegisterCaptchaContract.Presenter; another presenter type here would fail with
        // ClassCastException on the first cast.
        return new RegisterCaptchaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register_captcha;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("找回密码");
    }

    @Override
    protected void initView() {
        // The number comes from the "phone" intent extra and is made read-only, so the code is
        // always requested and verified for that same number.
        mPhoneNumberEtp.setInputEditText(getIntent().getStringExtra("phone"));
        mPhoneNumberEtp.setInputEditTextEnable(false);
        // Next waits for a code of at least 4 characters, resend for the end of the countdown.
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
                // Runs on every edit: with "123" next stays disabled, "1234" enables it, and
                // deleting back below 4 characters disables it again.
                mNextStepTv.setEnabled(s.length() >= 4);
            }
        });
        ((RegisterCaptchaContract.Presenter) mPresenter).startCountdown();
    }

    public void onClickCaptchaBtn(View v) {
        // Disabled before the countdown restarts, so repeated taps cannot stack countdowns or
        // requests; only showCountdown(0) enables it again.
        mSmsCaptchaBtnTv.setEnabled(false);
        ((RegisterCaptchaContract.Presenter) mPresenter).startCountdown();

        // Signed order: phone, timestamp.
        long timestamp = System.currentTimeMillis();
        List<String> requestList = new ArrayList<>();
        requestList.add(mPhoneNumberEtp.getPhoneNumber());
        // The signed list and the request share one timestamp string, so both carry the same
        // value.
        requestList.add("" + timestamp);
        ((RegisterCaptchaContract.Presenter) mPresenter).requestFindPasswordCaptcha(mPhoneNumberEtp.getPhoneNumber(),
                SignUtil.sign(requestList), "" + timestamp);
    }

    public void onClickNextStep(View v) {
        // Signed order: phone, code, timestamp.
        long timestamp = System.currentTimeMillis();
        List<String> requestList = new ArrayList<>();
        requestList.add(mPhoneNumberEtp.getPhoneNumber());
        // The entered code is read through getPhoneNumber, the same accessor the phone field uses.
        requestList.add(mCaptchaCodeEtp.getPhoneNumber());
        requestList.add("" + timestamp);
        ((RegisterCaptchaContract.Presenter) mPresenter).verifySmsCode(mPhoneNumberEtp.getPhoneNumber(),
                mCaptchaCodeEtp.getPhoneNumber(), SignUtil.sign(requestList), "" + timestamp);
    }

    public RegisterCaptchaContract.RegisterCaptchaView asView() {
        return this;
    }

    @Override
    public void showCountdown(long countdown) {
        // A countdown of 0 ends the wait: resend is enabled again and the label is cleared. Any
        // other value, for example 42, is formatted into R.string.captcha_count.
        if (countdown == 0) {
            mSmsCaptchaBtnTv.setEnabled(true);
            mCaptchaCountTv.setText("");
            return;
        }
        mCaptchaCountTv.setText(getString(R.string.captcha_count, countdown));
    }

    @Override
    public void showNextStep() {
        // Only reached after the presenter accepts the code; the phone and that code go on to the
        // next page.
        RouterCenter.toFindPasswordNew(mPhoneNumberEtp.getPhoneNumber(), mCaptchaCodeEtp.getPhoneNumber());
    }

    @Override
    public void showMessage(String strMessage) {
        // Uses the application context, so the toast does not depend on this activity's window.
        ToastUtils.show(getApplicationContext(), strMessage);
    }
}
