/*
 * Handles sign-in with a phone number and password, and sign-in through WeChat, on one screen, and
 * checks the phone input locally before passing signed requests to the presenter. Both paths take
 * one millisecond timestamp, sign a list of request values together with it through SignUtil, and
 * send the same timestamp string, so the signature and the sent fields describe the same moment.
 * The WeChat path is asynchronous: getPlatformInfo returns at once, and authListener later
 * forwards the platform data to the presenter. The presenter reports back through showUserInfo,
 * showMessage, showCaptchaPrompt and showAccountLocked. Along the way analytics events are logged
 * and the chosen login type is stored in preferences.
 */
package shark.com.module_login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.AppUtils;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.MapUtils;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.contract.PhoneLoginContract;
import shark.com.module_login.presenter.PhoneLoginPresenter;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

/**
 * Registered with ARouter under this path, so other modules can open the screen through the router
 * without referring to this class.
 */
@Route(path = "/login/phoneactivity")
public class PhoneLoginActivity extends todoBaseVpActivity implements PhoneLoginContract.PhoneLoginView {

    /**
     * The login handler reads this field through getPhoneNumber and not through its raw text.
     */
    @BindView(R.id.phoneNumber)
    EditTextPlus mPhoneNumberEtp;
    @BindView(R.id.phonePassword)
    EditTextPlus mPhonePasswordEtp;
    @BindView(R.id.login)
    TextView mLoginTv;
    @BindView(R.id.closeBtn)
    ImageView mCloseBtn;

    /**
     * The base activity gets its view and presenter through these two hooks, and each one
     * delegates to a typed factory further down.
     */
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
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // A first-time event that records the screen being shown, before the widgets are set up.
        UmengAnalytics.logFirstEvent("phone_showLogin", "\u624b\u673a\u767b\u5f55_\u663e\u793a\u767b\u5f55\u9875");
        // The close button shows only when the caller passed the "closeBtn" extra as true. Leaving
        // the extra out hides it.
        if (isCloseBtnShown()) {
            visible(mCloseBtn);
        } else {
            gone(mCloseBtn);
        }

        // The empty default keeps the cast and the equals check working when no number has been
        // stored, and in that case the field stays blank.
        String phone = (String) PreferenceUtil.getPreference(getContext(), "user_mobile", "");
        if (!phone.equals("")) {
            mPhoneNumberEtp.setInputEditText(phone);
        }
    }

    private boolean isCloseBtnShown() {
        // Returns false when the intent carries no "closeBtn" extra.
        return getIntent().getBooleanExtra("closeBtn", false);
    }

    public void onClickTitleCloseBtn(View view) {
        UmengAnalytics.logFirstEvent("phone_closeLogin", "\u624b\u673a\u767b\u5f55_\u5173\u95ed\u767b\u5f55\u9875");
        finish();
    }

    public void onClickRegister(View view) {
        UmengAnalytics.logEvent("register", "\u70b9\u51fb\u6ce8\u518c");
        RouterCenter.toPhoneRegister();
    }

    public void onClickFindPassword(View view) {
        UmengAnalytics.logEvent("getBackPassword", "\u70b9\u51fb\u627e\u56de\u5bc6\u7801");
        RouterCenter.toFindPassword();
    }

    /**
     * The checks run in this order: phone empty, phone length not 11, phone not all digits,
     * password empty, password shorter than 6. For example, a 10-digit number stops at the length
     * check, and an 11-character value containing a letter stops at the digits check. Each failure
     * shows a toast and returns before anything is stored or sent.
     */
    public void onClickLoginBtn(View view) {
        UmengAnalytics.logFirstEvent("phone_clickLoginButton", "\u624b\u673a\u767b\u5f55_\u70b9\u51fb\u767b\u5f55\u6309\u94ae");
        String phone = mPhoneNumberEtp.getPhoneNumber();
        String password = mPhonePasswordEtp.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getApplicationContext(), "请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号格式");
            return;
        }

        if (!TextUtils.isDigitsOnly(phone)) {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号格式");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_tip));
            return;
        }

        if (password.length() < 6) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_password_wrong_tip));
            return;
        }

        // The login type is written before the request goes out, so it is recorded even when the
        // server then rejects the login.
        PreferenceUtil.putPreference(getContext(), "user_login_type", "mobile");
        long timestamp = System.currentTimeMillis();

        // The signed list holds phone, encrypted password and timestamp, in the same order as the
        // arguments to loginWithPhone. One timestamp string feeds both the signature and the
        // request.
        List<String> requestList = new ArrayList<>();
        requestList.add(phone);
        requestList.add(EncryptUtil.encrypt(password));
        requestList.add("" + timestamp);

        ((PhoneLoginContract.Presenter) mPresenter).loginWithPhone(phone, EncryptUtil.encrypt(password),
                SignUtil.sign(requestList), "" + timestamp);
    }

    /**
     * Stops with a toast when the WeChat app package is not installed. Otherwise it stores the
     * login type "weixin", sets the share config, and requests the user's platform info. The
     * result arrives later in authListener.
     */
    public void onClickWxLogin(View view) {
        UmengAnalytics.logFirstEvent("WeChat_clickLogin_phone",
                "\u5fae\u4fe1\u767b\u5f55_\u70b9\u51fb\u767b\u5f55\u6309\u94ae_\u624b\u673a\u767b\u5f55\u9875");
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
            ToastUtils.show(getApplicationContext(), "请先安装微信");
            return;
        } else {
            PreferenceUtil.putPreference(getContext(), "user_login_type", "weixin");
        }

        // The config asks for authorization when user info is fetched. It is set on the shared
        // UMShareAPI instance before getPlatformInfo so that this fetch uses it.
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(shareConfig);

        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Maps the first gender literal to 1 and the second to 2. Null and any other value give 0.
     */
    private int parseGender(String genderStr) {
        if (genderStr != null) {
            if (genderStr.equals("男")) {
                return 1;
            }
            if (genderStr.equals("女")) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Returns a new PhoneLoginPresenter on every call.
     */
    public PhoneLoginContract.Presenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    public PhoneLoginContract.PhoneLoginView asView() {
        return this;
    }

    // ------------------------------------------callbacks-----------------------------------------

    @Override
    public void showUserInfo(CalendarUserInfo info) {
        // The user info travels as a Serializable extra under "user_info_datas". The app manager's
        // finishAll runs only after startActivity, so the main screen is already requested before
        // the current activities are closed.
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info_datas", info);
        intent.putExtras(bundle);
        startActivity(intent);
        BaseApplication.getInstance().getAppManager().finishAll();
    }

    @Override
    public void showMessage(String strMessage) {
        ToastUtils.show(getApplicationContext(), strMessage);
    }

    @Override
    public void showCaptchaPrompt() {
        // Positive button opens the find-password route. The negative listener is empty, so that
        // button only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef\u6b21\u6570\u8fc7\u591a\uff0c\u8bf71\u5c0f\u65f6\u540e\u518d\u8bd5")
                .setPositiveButton("\u627e\u56de\u5bc6\u7801", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RouterCenter.toFindPassword();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();

        // The buttons are recolored after show() because AlertDialog creates its buttons only once
        // it is shown, and getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void showAccountLocked() {
        // Built the same way as showCaptchaPrompt, with only the message text different.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef,\u627e\u56de\u5bc6\u7801\uff1f")
                .setPositiveButton("\u627e\u56de\u5bc6\u7801", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RouterCenter.toFindPassword();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));
    }

    // ----------------------------------------umeng callback--------------------------------------

    UMAuthListener authListener = new UMAuthListener() {
        // Shows an empty progress HUD while authorization runs. Each of the three other callbacks
        // dismisses it.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showHUD("");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Signs unionid, openid and timestamp in that order. The presenter also receives the
            // name, the profile image URL and the gender mapped through parseGender. A key missing
            // from the map gives null, and that null goes into the list and the call unchanged.
            dismissHUD();
            long timestamp = System.currentTimeMillis();

            List<String> params = new ArrayList<>();
            params.add(data.get("unionid"));
            params.add(data.get("openid"));
            params.add("" + timestamp);

            // Prints the whole platform data map before signing.
            MapUtils.printMap(data);
            String sign = SignUtil.sign(params);
            ((PhoneLoginContract.Presenter) mPresenter).loginWithWeChat(data.get("unionid"), data.get("openid"),
                    data.get("name"), data.get("profile_image_url"),
                    parseGender(data.get("gender")), sign, "" + timestamp);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors only hide the HUD. No message is shown.
            dismissHUD();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling logs two analytics events, then hides the HUD.
            UmengAnalytics.logFirstEvent("WeChat_cancelLogin", "\u5fae\u4fe1\u767b\u5f55_\u53d6\u6d88\u767b\u5f55");
            UmengAnalytics.logEvent("login", "\u53d6\u6d88\u5fae\u4fe1\u767b\u5f55");
            dismissHUD();
        }
    };
}
