/*
 * Runs the confirmation step of account removal: it shows a warning and a description, then asks
 * again in a dialog before sending a signed removal request through the presenter. The warning
 * texts come from a JSON string stored under the preference key remove_account, with string
 * resources as fallbacks. After success is reported, onRemoveSuccess clears the stored user and
 * login preferences, broadcasts clean-up events over EventBus and closes with RESULT_OK. Both
 * cancel paths close with RESULT_CANCELED, which reaches whichever screen started this one for a
 * result.
 */
package shark.com.module_todo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.fennovo.common.util.DeviceIdUtil;
import com.fennovo.badge.ImportantSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.RemoveAccountContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoRemoveAccountPresenter;
import shark.com.module_todo.widget.RemoveAccountDialog;

@Route(path = "/user/removeaccount_confirm")
public class RemoveAccountConfirmActivity extends todoBaseVpActivity implements View.OnClickListener,RemoveAccountContract.View2 {

    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.tv_warning)
    TextView mTvWarning;

    @BindView(R2.id.tv_content)
    TextView mtvContent;

    @BindView(R2.id.tv_cancel)
    TextView mtv_cancel;

    @BindView(R2.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Prefix drawn with ImportantSpan in front of the warning; its length of 2 characters sets
     * where the span ends.
     */
    private final String importantLabel = "重要";

    /**
     * Both messages start empty, so showWarning falls back to string resources when the stored
     * config lacks them.
     */
    private String warningMsg = "";
    private String contentMsg = "";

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
        return R.layout.sk_activity_remove_account_confirm;
    }


    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("注销账号");
        UmengAnalytics.logEvent("AccountCantion_ConfirmationPage", "进入注销账号确认页面");
    }

    @Override
    protected void initView() {
        tv_confirm.setOnClickListener(this);
        mtv_cancel.setOnClickListener(this);
        showWarning();
    }

    private void showWarning() {
        // The default empty string means no stored config, which skips JSON parsing.
        String config = (String)PreferenceUtil.getPreference(this, "remove_account", "");
        if(!config.isEmpty()){
            try {
                JSONObject object = new JSONObject(config);
                // optString returns an empty string for a missing key, so a config such as
                // {"important":"X"} gives warning X and leaves the description to the fallback
                // below; invalid JSON leaves both empty.
                warningMsg = object.optString("important");
                contentMsg = object.optString("desc");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(warningMsg.isEmpty()){
            warningMsg = getString(R.string.rm_account_warning_msg1);
        }
        if(contentMsg.isEmpty()){
            contentMsg = getString(R.string.rm_account_warning_msg2);
        }
        SpannableString spannable = new SpannableString(importantLabel + warningMsg);
        // The span covers indices 0 to 2, the label only; INCLUSIVE_EXCLUSIVE extends it to text
        // inserted at its start but not at its end.
        spannable.setSpan(new ImportantSpan(),0,importantLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvWarning.setText(spannable);
        mtvContent.setText(contentMsg);
    }

    public RemoveAccountContract.Presenter createPresenter() {
        return new TodoRemoveAccountPresenter();
    }


    @Override
    public void onClick(View view) {
        int id= view.getId();
        if(id==R.id.tv_confirm){
            UmengAnalytics.logEvent("AccountCantion_ConfirmationPage", "点击确认注销");
            // The first tap only opens the dialog; the removal request is sent only if the dialog
            // reports the confirm button.
            RemoveAccountDialog.newInstance().showWithListener(getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog reports the pressed button through which as a view id, compared
                    // here with this screen's ids.
                    if(which==R.id.tv_confirm){
                        CalendarUserInfo user = ((RemoveAccountContract.Presenter) mPresenter).getUserInfo();
                        // With no stored user, nothing is sent and the dialog is simply dismissed.
                        if (user != null) {
                            String timeStr = System.currentTimeMillis() + "";
                            String deviceId = DeviceIdUtil.getDeviceId(RemoveAccountConfirmActivity.this.getContext());
                            // Signature input holds the account uuid, timestamp and device id, in
                            // the same order as the removeAccount arguments that precede the
                            // signature.
                            List<String> pars = new ArrayList<>();
                            pars.add(user.getAccount_uuid());
                            pars.add(timeStr);
                            pars.add(deviceId);
                            ((RemoveAccountContract.Presenter) mPresenter).removeAccount(user.getAccount_uuid(), timeStr, deviceId, SignUtil.sign(pars));
                        }
                    }else if (which==R.id.tv_cancel){
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                    // Runs after either button, including after finish on the cancel path.
                    dialog.dismiss();
                }
            });
        }else if(id==R.id.tv_cancel){
            UmengAnalytics.logEvent("AccountCantion_ConfirmationPage", "点击放弃");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void onRemoveSuccess() {
        //状态重置
        ((RemoveAccountContract.Presenter) mPresenter).saveUserInfo(null);
        // Along with the cleared user, the stored mobile number is blanked and the login type is
        // set to weixin.
        PreferenceUtil.putPreference(getApplicationContext(), "user_mobile", "");
        PreferenceUtil.putPreference(getContext(), "user_login_type", "weixin");
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, 1));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA, null));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK, null));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN, null));
        // RESULT_OK tells the starting screen the removal succeeded; RemoveAccountActivity relays
        // it to its own caller.
        setResult(RESULT_OK);
        finish();
    }

    public RemoveAccountContract.View2 asView() {
        return this;
    }


}
