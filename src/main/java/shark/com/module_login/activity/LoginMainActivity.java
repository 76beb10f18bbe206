/*
 * Sign-in screen that offers WeChat login or a bottom sheet with phone login and registration.
 * Tapping the WeChat button checks that the WeChat app is installed, records the login type in
 * preferences, and asks the Umeng share API for the user's platform info. authListener receives
 * that result. On completion the listener saves the returned map, signs unionid, openid and
 * timestamp, and passes the profile fields to the presenter's loginWithWeChat. The presenter
 * answers through showUserInfo, which opens MainActivity, or through showMessage, which shows a
 * toast.
 */
package shark.com.module_login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import shark.com.component_base.util.ThirdPartyUserUtils;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.module_login.R;
import shark.com.module_login.R2;
import shark.com.module_login.dialog.LoginOptionDialog;
import shark.com.module_login.contract.LoginMainContract;
import shark.com.module_login.presenter.LoginMainPresenter;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.activity.MainActivity;

@Route(path = "/login/loginmainactivity")
public class LoginMainActivity extends todoBaseVpActivity implements View.OnClickListener, LoginMainContract.LoginMainView {

    @BindView(R2.id.wxLogin)    TextView mWxLoginTv;
    @BindView(R2.id.wxLogin1)   TextView mLoginMoreTv;

    @Override public IView createView() {
        return getContractView();
    }

    @Override public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override protected void initTitle() {
    }

    /**
     * Both buttons get this activity as their listener, and onClick tells them apart by view id.
     */
    @Override protected void initView() {
        UmengAnalytics.logFirstEvent("WeChat_showLogin","微信登录_显示登录页");

        mWxLoginTv.setOnClickListener(this);
        mLoginMoreTv.setOnClickListener(this);
    }


    public LoginMainContract.Presenter createPresenter() {
        return new LoginMainPresenter();
    }

    /**
     * 微信授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        // The HUD shown here is dismissed in onComplete, onError and onCancel. Every way the
        // request can end therefore closes it.
        @Override public void onStart(SHARE_MEDIA platform) {
            showHUD("");
        }

        @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissHUD();
            // Only unionid, openid and the timestamp are signed, in that order. Name, avatar URL
            // and gender are sent unsigned. A key missing from data makes Map.get return null, and
            // that null goes into both the list and the call.
            String timeStamp = System.currentTimeMillis() + "";
            List<String> params = new ArrayList<>();
            params.add(data.get("unionid"));
            params.add(data.get("openid"));
            params.add(timeStamp);

            // The raw map is stored before the presenter call, so it is kept whatever the login
            // request returns.
            ThirdPartyUserUtils.saveUserInfo(data);
            ((LoginMainContract.Presenter) mPresenter).loginWithWeChat(data.get("unionid"), data.get("openid"), data.get("name"), data.get("profile_image_url"), parseGender(data.get("gender")), SignUtil.sign(params), timeStamp);
        }


        // An error only closes the HUD. Nothing is shown to the user and the throwable is dropped.
        @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissHUD();
        }

        @Override public void onCancel(SHARE_MEDIA platform, int action) {
            UmengAnalytics.logFirstEvent("WeChat_cancelLogin","微信登录_取消登录");
            UmengAnalytics.logEvent("login", "取消微信登录");
            dismissHUD();
        }
    };

    @Override public void onClick(View v) {
        int id = v.getId();
        // The wxLogin1 view opens the option sheet. Only wxLogin starts WeChat authorisation.
        if (id == R.id.wxLogin1) {
            showLoginMoreDialog();
        } else if (id == R.id.wxLogin) {
            UmengAnalytics.logFirstEvent("WeChat_clickLogin_WeChat","微信登录_点击登录按钮_微信登录页");
            // If the package com.tencent.mm is not installed, this returns with a toast before any
            // preference is written or any request starts.
            if( !AppUtils.isAppInstalled(getContext(), "com.tencent.mm") ){
                ToastUtils.show(getApplicationContext(), "请先安装微信");
                return;
            }
            PreferenceUtil.putPreference(getContext(), "user_login_type", "weixin");
            // The config is applied to the UMShareAPI instance before getPlatformInfo, so it is in
            // force for this request.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(getContext()).setShareConfig(config);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * Maps the platform's gender text to an int. "男" gives 1, "女" gives 2, and null or any other
     * text gives 0.
     */
    private int parseGender(String data) {
        int sexType = 0;
        if (data != null) {
            if (data.equals("男")) {
                sexType = 1;
            } else if (data.equals("女")) {
                sexType = 2;
            }
        }
        return sexType;
    }

    /**
     * The listener compares the id it receives with two option ids. phoneLogin routes to phone
     * login with true, and register logs an event and routes to registration. Any other id does
     * nothing.
     */
    private void showLoginMoreDialog() {
        LoginOptionDialog.newInstance()
                .setOnOptionClickListener(new LoginOptionDialog.OnOptionClickListener() {
                    @Override public void onOptionSelected(int optionId) {
                        // The id passed in is that of the clicked option view.
                        if (optionId == R.id.phoneLogin) {
                            RouterCenter.toPhoneLogin(true);
                        } else if (optionId == R.id.register) {
                            UmengAnalytics.logEvent("register", "点击注册");
                            RouterCenter.toPhoneRegister();
                        }
                    }
                })
                .show(getSupportFragmentManager(), "login_bottom");
    }

    /**
     * Same hand-off as the password screens. The user info goes under "user_info_datas",
     * MainActivity is started, and then finishAll is called.
     */
    @Override public void showUserInfo(CalendarUserInfo userInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info_datas", userInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        BaseApplication.getInstance().getAppManager().finishAll();
    }

    @Override public void showMessage(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }

    public LoginMainContract.LoginMainView getContractView() {
        return this;
    }


}
