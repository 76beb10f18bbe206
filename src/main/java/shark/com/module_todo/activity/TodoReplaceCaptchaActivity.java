/*
 * Reuses the bind-captcha screen as the last step of changing the phone number, with its own title
 * and a "完成" button label. A next-step click signs the account id, new number, code and a
 * timestamp, then asks the presenter to verify them. onCaptchaVerified logs the change, posts a
 * profile refresh event and returns RESULT_OK.
 */
package shark.com.module_todo.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_todo.contract.TodoBindCaptchContract;
import shark.com.module_todo.data.CalendarUserInfo;

@Route(path = "/main/replacephonecaptchactivity")
public class TodoReplaceCaptchaActivity extends TodoBindCaptchaActivity {
    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("更换手机号");
    }

    @Override
    protected void initView() {
        super.initView();
        mNextStepTv.setText("完成");
    }

    @Override
    public void onClickCaptchaBtn(View view) {
        super.onClickCaptchaBtn(view);
    }

    @Override
    public void onClickNextStep(View view) {
        CalendarUserInfo userInfo = ((TodoBindCaptchContract.Presenter) mPresenter).getUserInfo();
        // Without cached user info there is no account id to sign, so the click does nothing.
        if (userInfo == null) {
            return;
        }
        String timeStamp = System.currentTimeMillis() + "";
        List<String> paramList = new ArrayList<>();
        paramList.add(userInfo.getAccount_uuid());
        paramList.add(mPhoneNumberEtp.getPhoneNumber());
        paramList.add(mCaptchaCodeEtp.getPhoneNumber());
        // The signature covers these four values in this order, matching the argument order below.
        // One timestamp is shared so the signed and sent values agree. The code is read through
        // mCaptchaCodeEtp.getPhoneNumber.
        paramList.add(timeStamp);
        ((TodoBindCaptchContract.Presenter) mPresenter).verifyCaptcha(userInfo.getAccount_uuid(), mPhoneNumberEtp.getPhoneNumber(), mCaptchaCodeEtp.getPhoneNumber(), SignUtil.sign(paramList), timeStamp);
    }

    @Override
    public void onCaptchaVerified() {
        UmengAnalytics.logEvent("alterPhoneNumber", "更换手机号成功");
        EventBusBean eventBusBean = new EventBusBean(EventBusBean.MY_INFO_UPDATE_DATA, null);
        EventBus.getDefault().post(eventBusBean);
        setResult(RESULT_OK);
        finish();
    }
}
