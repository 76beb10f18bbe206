/*
 * Drives phone-password and WeChat login for the phone login screen. attachView stores the current
 * activity and the LoginService that both methods use, so it must run before either. Each method
 * shows a HUD, enqueues one call, dismisses the HUD in the callback and then shows user info or a
 * message. Phone login differs on a rejected attempt: it reads try_count from the returned data to
 * choose between a captcha prompt, a locked-account notice and the plain message.
 */
package shark.com.module_login.presenter;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.R;
import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.api.LoginApi;
import shark.com.component_data.api.LoginResult;
import shark.com.component_data.api.LoginService;
import shark.com.module_login.contract.PhoneLoginContract;

public class PhoneLoginPresenter extends BasePresenter implements PhoneLoginContract.Presenter {

    public Activity activity;
    private LoginApi loginApi;//retrofit封装的网络请求工具类对象
    private LoginService loginService;//retrofit接口定义类的实例对象


    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    protected PhoneLoginContract.PhoneLoginModel getModel() {
        return null;
    }

    @Override
    public void attachView(IView view) {
        attachView((PhoneLoginContract.PhoneLoginView) view);
    }

    /**
     * Sets the service before any login call; both login methods dereference loginService
     * directly.
     */
    public void attachView(PhoneLoginContract.PhoneLoginView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        loginApi = LoginApi.getApi();
        loginService = loginApi.getService();
    }

    @Override
    public void loginWithPhone(String phone, String pwd, String sign, String tms){
        ((PhoneLoginContract.PhoneLoginView)view).showHUD("9999");
        // The phone, the encrypted password and the signature with its timestamp go to the
        // server as given.
        Call<LoginResult> call = loginService.loginMobile(phone, pwd, sign, tms);


        // Asynchronous; exactly one callback below runs per request, and both begin by dismissing
        // the HUD.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                ((PhoneLoginContract.PhoneLoginView)view).dismissHUD();
                // Non-2xx statuses and empty bodies both end in the common network-failure hint
                // without any analytics.
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // Code "0" is success: two analytics events are logged, then the view gets
                        // the user data.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            UmengAnalytics.logEvent("login","手机号登录成功");
                            UmengAnalytics.logFirstEvent("phone_loginSuccess","手机登录_登录成功");
                            ((PhoneLoginContract.PhoneLoginView) view).showUserInfo(loginResult.getData());
                        } else {//code不为0请求失败
                            // On a rejected login the body's data must still be present, because
                            // try_count is read from it before any branch is chosen.
                            int try_count = loginResult.getData().getTry_count();
                            // try_count picks the reaction: 0 shows the captcha prompt, 4 or 5
                            // shows the lock notice, and any other value, for example 3, falls
                            // through to showing the server msg.
                            if (try_count == 0) {//需要输入验证码
                                ((PhoneLoginContract.PhoneLoginView) view).showCaptchaPrompt();
                            } else if (try_count == 4 || try_count == 5) {//账户被锁定
                                ((PhoneLoginContract.PhoneLoginView) view).showAccountLocked();
                            } else {
                                ((PhoneLoginContract.PhoneLoginView) view).showMessage(loginResult.getMsg());
                            }
                            // Logging runs after the view call and is the same for every try_count
                            // branch.
                            UmengAnalytics.logFirstEventWithSuffix("phone_loginFail",loginResult.getMsg());
                            UmengAnalytics.logEvent("login",loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            // Transport failures are logged as netWorkTimeout under the phone-login label and show
            // the generic hint.
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ((PhoneLoginContract.PhoneLoginView)view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","手机号登录");
                ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    /**
     * Behaves like LoginMainPresenter.loginWithWeChat, except that dismissHUD below is called
     * without a try/catch.
     */
    @Override
    public void loginWithWeChat(String unionid, String openid, String nickname, String photo, int gender, String sign, String tms) {
        ((PhoneLoginContract.PhoneLoginView)view).showHUD("");
        // The same arguments in the same order as LoginMainPresenter's WeChat login; the service
        // sees only positions.
        Call<LoginResult> call = loginService.loginThirdWx(unionid, openid, nickname, photo, gender, sign, tms);
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                ((PhoneLoginContract.PhoneLoginView)view).dismissHUD();
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // Only "0" is success; the body's data goes to the view as the logged-in
                        // user.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            UmengAnalytics.logEvent("login","微信登录成功");
                            UmengAnalytics.logFirstEvent("WeChat_loginSuccess","微信登录_登录成功");
                            ((PhoneLoginContract.PhoneLoginView) view).showUserInfo(loginResult.getData());
                        } else {//code不为0请求失败
                            // The server msg is reported to both analytics calls and then shown to
                            // the user.
                            UmengAnalytics.logFirstEventWithSuffix("WeChat_loginFail",loginResult.getMsg());
                            UmengAnalytics.logEvent("login",loginResult.getMsg());
                            ((PhoneLoginContract.PhoneLoginView) view).showMessage(loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            // A transport failure, not a server answer; it is logged under the WeChat-login label
            // and shows the generic hint.
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ((PhoneLoginContract.PhoneLoginView)view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","微信登录");
                ((PhoneLoginContract.PhoneLoginView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
