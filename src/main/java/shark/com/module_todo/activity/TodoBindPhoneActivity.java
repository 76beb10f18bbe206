/*
 * Screen where the user enters a phone number to bind to the account. The Next button stays
 * disabled until the input holds exactly 13 characters. Tapping it shows a confirm dialog, and
 * confirming asks the presenter to bind the number with a signed request. When the contract's
 * onCodeSent callback fires, the captcha screen opens for the same number. An OK result from a
 * screen this one started is passed on to the caller before this screen closes.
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
import shark.com.component_data.dialog.SystemAlertDialog;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoBindPhoneContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoBindPhonePresenter;

/**
 * 绑定手机号
 */

@Route(path = "/main/bindphoneactivity")
public class TodoBindPhoneActivity extends todoBaseVpActivity implements
        SystemAlertDialog.OnClickAlertDialogListener,
        TodoBindPhoneContract.View2 {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.phoneNumber)
    EditTextPlus mPhoneNumberEtp;
    @BindView(R.id.nextStep)
    TextView mNextStepTv;


    @Override
    public IView createView() {
        return this.asView();
    }

    @Override
    public IPresenter getPresenter() {
        // Builds a new presenter through createPresenter on every call, so this is not a cached
        // getter.
        return this.createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todo_bind_phone;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("绑定手机号");
    }

    @Override
    protected void initView() {
        // Starts disabled so Next cannot be used before the number reaches the required length.
        mNextStepTv.setEnabled(false);
        mPhoneNumberEtp.requestFocus();
        mPhoneNumberEtp.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next only at exactly 13 characters; 12 or 14 characters both disable it
                // again.
                if (s.length() == 13) {
                    mNextStepTv.setEnabled(true);
                } else {
                    mNextStepTv.setEnabled(false);
                }
            }
        });
    }

    public void onClickNextStep(View view) {
        SystemAlertDialog systemAlertDialog = new SystemAlertDialog(this);
        // The dialog shows the field's raw text and reports back through this activity's
        // onConfirmClick or onCancelClick.
        systemAlertDialog.builder("请确认手机号码", mPhoneNumberEtp.getText().toString(), this).show();
    }


    public TodoBindPhoneContract.Presenter createPresenter() {
        return new TodoBindPhonePresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this.getContext(), message);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onCodeSent() {
        // Opens the captcha screen with the field's text as typed, not with getPhoneNumber().
        RouterCenter.toBindCaptcha(this, mPhoneNumberEtp.getText().toString());
    }

    @Override
    public void onConfirmClick() {
        CalendarUserInfo userInfo = ((TodoBindPhoneContract.Presenter) mPresenter).getUserInfo();
        // Without stored user info nothing is sent, and confirming the dialog has no visible
        // effect.
        if (userInfo == null) {
            return;
        }

        // The same timestamp string goes into the signature list and into the request, so the two
        // always agree.
        String timemill = System.currentTimeMillis() + "";
        // The list order is account id, phone number, timestamp. SignUtil.sign works over this
        // list, so changing its order or contents changes the signature.
        List<String> params = new ArrayList<>();
        params.add(userInfo.getAccount_uuid());
        params.add(mPhoneNumberEtp.getPhoneNumber());
        params.add(timemill);
        ((TodoBindPhoneContract.Presenter) mPresenter).bindPhone(userInfo.getAccount_uuid(),
                mPhoneNumberEtp.getPhoneNumber(),
                SignUtil.sign(params),
                timemill);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result, from any request code, is forwarded with its data and closes this
        // screen; other results leave the user here.
        if(resultCode == Activity.RESULT_OK){
            setResult(resultCode,data);
            finish();
        }
    }

    public TodoBindPhoneContract.View2 asView() {
        return this;
    }
}
