/*
 * Reuses the bind-phone input screen to collect the new number during a phone change. Once the
 * code is sent, it opens the captcha step with the typed number.
 */
package shark.com.module_todo.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.component_data.arouter.RouterCenter;

@Route(path = "/main/replacephoneinputctivity")
public class TodoReplaceInputActivity extends TodoBindPhoneActivity {
    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("更换手机号");
    }

    @Override
    protected void initView() {
        super.initView();
        mPhoneNumberEtp.setInputEditHint("请输入新手机号");
    }

    @Override
    public void onCodeSent() {
        RouterCenter.toReplaceCaptcha(this, mPhoneNumberEtp.getText().toString());
    }
}
