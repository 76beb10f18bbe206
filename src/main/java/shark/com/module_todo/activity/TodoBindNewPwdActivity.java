/*
 * Collects the new password in the last step of phone binding and sends it, encrypted and signed,
 * through the presenter. The phone and SMS code come from intent extras read in initView and are
 * reused in the request. Local checks run before any request. A reported reset logs an analytics
 * event, posts MY_INFO_UPDATE_DATA and closes with RESULT_OK.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoBindNewPwdContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoBindNewPwdPresenter;

@Route(path = "/main/bindnewpwdctivity")
public class TodoBindNewPwdActivity extends todoBaseVpActivity implements TodoBindNewPwdContract.View2 {
    /**
     * Set in initView from the extras phone and sms_code; null if the starting intent lacked them.
     */
    protected String phone;
    protected String smsCode;
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.newPassword)
    EditTextPlus mNewPasswordEtp;

    @BindView(R2.id.newPasswordConfirm)
    EditTextPlus mNewPasswordConfirmEtp;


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
        return R.layout.activity_todo_bind_new_pwd;
    }


    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("手机号绑定");
    }

    @Override
    protected void initView() {
        phone = getPhone();
        smsCode = getSmsCode();
        // Focus goes to the first password field so typing can start at once.
        mNewPasswordEtp.requestFocus();
    }

    private String getPhone() {
        return getIntent().getStringExtra("phone");
    }

    private String getSmsCode() {
        return getIntent().getStringExtra("sms_code");
    }

    public TodoBindNewPwdContract.Presenter createPresenter() {
        return new TodoBindNewPwdPresenter();
    }

    public void onClickFinish(View view) {
        // Checks run in order and stop at the first failure: empty password, fewer than 6
        // characters, then a confirm mismatch. For example, "abc12" fails on length, and "abc123"
        // with confirm "abc124" fails on mismatch.
        String pass = mNewPasswordEtp.getText().toString();
        String confirm = mNewPasswordConfirmEtp.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_tip));
            return;
        } else if (pass.length() < 6) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_wrong_tip));
            return;
        }
        if (!pass.equals(confirm)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.password_and_confirm_password_not_same));
            return;
        }
        CalendarUserInfo user = ((TodoBindNewPwdContract.Presenter) mPresenter).getUserInfo();
        // With no stored user, all checks can pass but nothing is sent.
        if (user != null) {
            String time = System.currentTimeMillis() + "";
            // Signed values are phone, SMS code, encrypted password and timestamp; the account
            // uuid goes to resetPassword but is not in the signed list.
            List<String> pars = new ArrayList<>();
            pars.add(phone);
            pars.add(smsCode);
            pars.add(EncryptUtil.encrypt(pass));
            pars.add(time);
            ((TodoBindNewPwdContract.Presenter) mPresenter).resetPassword(user.getAccount_uuid(), phone, smsCode, EncryptUtil.encrypt(pass), SignUtil.sign(pars), time);
        }
    }

    @Override
    public void onPasswordReset() {
        UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", "绑定手机号成功");
        EventBus.getDefault().post(new EventBusBean(EventBusBean.MY_INFO_UPDATE_DATA, null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }


    public TodoBindNewPwdContract.View2 asView() {
        return this;
    }


}
