/*
 * Drives the captcha step of phone binding. The phone number arrives in the intent extra phone and
 * is shown locked, a captcha is requested on start, and the next button unlocks once at least four
 * characters are typed. Values passed to onCountdownTick update the label and re-enable the resend
 * button at zero. On onCaptchaVerified the user moves on to the new-password route with the phone
 * and code, and a RESULT_OK coming back is passed to this screen's caller before it closes.
 */
package shark.com.module_todo.activity;

import android.app.Activity;
import android.content.Intent;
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
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoBindCaptchContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoBindCaptchaPresenter;

@Route(path = "/main/bindcaptchactivity")
public class TodoBindCaptchaActivity extends todoBaseVpActivity implements TodoBindCaptchContract.View2 {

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
        return asView();
    }

    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todo_bind_captcha;
    }


    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("绑定手机号");
    }

    @Override
    protected void initView() {
        mPhoneNumberEtp.setInputEditText(getPhone());
        mPhoneNumberEtp.setInputEditTextEnable(false);
        mNextStepTv.setEnabled(false);
        // The resend button starts disabled and is re-enabled only when onCountdownTick reports 0.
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
                // For example, "123" keeps next disabled while "1234" or longer enables it;
                // deleting back below four characters disables it again.
                if (s.length() >= 4) {
                    mNextStepTv.setEnabled(true);
                } else {
                    mNextStepTv.setEnabled(false);
                }
            }
        });
        ((TodoBindCaptchContract.Presenter) mPresenter).sendCaptcha();
    }

    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    /**
     * Disables resend at once to stop repeated taps, then asks for a new captcha and, if a user is
     * stored, sends a signed bind-code request for the shown number.
     */
    public void onClickCaptchaBtn(View view) {
        mSmsCaptchaBtnTv.setEnabled(false);
        ((TodoBindCaptchContract.Presenter) mPresenter).sendCaptcha();
        CalendarUserInfo user = ((TodoBindCaptchContract.Presenter) mPresenter).getUserInfo();
        if (user != null) {
            String time = System.currentTimeMillis() + "";
            // Signed values are uuid, phone and timestamp, while requestBindCode takes the
            // signature before the timestamp.
            List<String> pars = new ArrayList<>();
            pars.add(user.getAccount_uuid());
            pars.add(mPhoneNumberEtp.getPhoneNumber());
            pars.add(time);
            ((TodoBindCaptchContract.Presenter) mPresenter).requestBindCode(user.getAccount_uuid(), mPhoneNumberEtp.getPhoneNumber(), SignUtil.sign(pars), time);
        }
    }

    /**
     * Sends the phone, the typed code (read with getPhoneNumber) and a timestamp for verification,
     * signing the same three values in that order; no stored user is needed here.
     */
    public void onClickNextStep(View view) {
        String time = System.currentTimeMillis() + "";
        List<String> pars = new ArrayList<>();
        pars.add(mPhoneNumberEtp.getPhoneNumber());
        pars.add(mCaptchaCodeEtp.getPhoneNumber());
        pars.add(time);
        ((TodoBindCaptchContract.Presenter) mPresenter).verifySmsCode(mPhoneNumberEtp.getPhoneNumber(), mCaptchaCodeEtp.getPhoneNumber(), SignUtil.sign(pars), time);
    }

    public TodoBindCaptchContract.Presenter createPresenter() {
        return new TodoBindCaptchaPresenter();
    }

    @Override
    public void onCountdownTick(long leftTime) {
        // Zero ends the countdown: resend comes back and the label is emptied. Any other value,
        // such as 42, is formatted with the captcha_count string.
        if (leftTime == 0) {
            mSmsCaptchaBtnTv.setEnabled(true);
            mCaptchaCountTv.setText("");
            return;
        }
        mCaptchaCountTv.setText(getString(R.string.captcha_count, leftTime));
    }

    @Override
    public void onCaptchaVerified() {
        // The code passed on is the text typed in the captcha field, not a value returned by
        // verification.
        RouterCenter.toBindNewPwd(this, mPhoneNumberEtp.getPhoneNumber(),mCaptchaCodeEtp.getPhoneNumber());
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is passed on with its data and closes this
        // screen; other results leave it open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode,data);
            finish();
        }
    }

    public TodoBindCaptchContract.View2 asView() {
        return this;
    }



}
