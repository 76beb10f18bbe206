/*
 * First screen of password recovery. It enables "next" once the phone field reaches 13 characters,
 * then sends the phone number, a signature and a timestamp to FindPasswordPresenter. The presenter
 * reports back through showNextStep or showMessage. On success the router opens the captcha step
 * with the entered number. The activity itself serves as the contract view returned from
 * createView.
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
import shark.com.module_login.contract.FindPasswordContract;
import shark.com.module_login.presenter.FindPasswordPresenter;

/**
 * First find-password step: enter the phone number; the server sends the SMS code and the code step
 * opens.
 */
@Route(path = "/login/findpasswordactivity")
public class FindPasswordActivity extends todoBaseVpActivity implements FindPasswordContract.FindPasswordView {

    /**
     * ButterKnife binds these fields from R2 ids once the layout from getLayoutId is inflated.
     */
    @BindView(R2.id.tb_toolbar) Toolbar mTitleTb;
    @BindView(R2.id.titleTv)    TextView mTitleTv;
    @BindView(R2.id.phoneNumber)EditTextPlus mPhoneNumberEtp;
    @BindView(R2.id.nextStep)   TextView mNextStepTv;

    /**
     * Returns this activity, which implements FindPasswordContract.FindPasswordView.
     */
    @Override public IView createView() {
        return getContractView();
    }

    /**
     * A new presenter per activity. onClickNextStep casts mPresenter to the contract presenter, so
     * the type returned here must implement it.
     */
    @Override public IPresenter createPresenter() {
        return new FindPasswordPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.account_activity_find_password;
    }

    @Override protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        // The toolbar's own title view shows the fixed "找回密码" text.
        mTitleTv.setText("找回密码");
    }

    @Override protected void initView() {
        // As on the register page, next is enabled only at 13 displayed characters.
        mNextStepTv.setEnabled(false);
        // Focus starts in the phone field.
        mPhoneNumberEtp.requestFocus();
        mPhoneNumberEtp.addTextWatcher(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // s.length() counts the field's displayed text, including any formatting
                // characters, so other lengths keep the button disabled.
                mNextStepTv.setEnabled(s.length() == 13);
            }
        });
    }

    public void onClickNextStep(View view) {
        // Signed order: phone, timestamp; the same timestamp is sent with the request.
        String timeStamp = System.currentTimeMillis() + "";
        List<String> params = new ArrayList<>();
        // The request and its signature both use getPhoneNumber(), so the signed value matches the
        // value sent.
        params.add(mPhoneNumberEtp.getPhoneNumber());
        // A millisecond timestamp as a string. For phone value P and time 1000, sign receives [P,
        // "1000"] and joins them to P + "1000" before hashing.
        params.add(timeStamp);
        ((FindPasswordContract.Presenter) mPresenter).findPassword(mPhoneNumberEtp.getPhoneNumber(), SignUtil.sign(params), timeStamp);
    }

    @Override public void showNextStep() {
        // Passes the field's displayed text (getText) rather than getPhoneNumber() to the captcha
        // step.
        RouterCenter.toFindPasswordCapthca(mPhoneNumberEtp.getText().toString());
    }

    @Override public void showMessage(String msg) {
        // The application context keeps the toast from holding on to this activity.
        ToastUtils.show(getApplicationContext(), msg);
    }

    public FindPasswordContract.FindPasswordView getContractView() {
        return this;
    }
}
