/*
 * Handles WeChat login from the main login screen: once attachView has fetched the service,
 * loginWithWeChat forwards the WeChat profile values with sign and tms to loginThirdWx and passes
 * user info or a message back to the view. Success and server-rejected logins are each logged
 * twice, as a plain event and as a first-time event; empty bodies and HTTP errors are not logged,
 * while transport failures log netWorkTimeout.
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
import shark.com.module_login.contract.LoginMainContract;

public class LoginMainPresenter extends BasePresenter implements LoginMainContract.Presenter {

    public Activity activity;
    private LoginApi loginApi;//retrofit封装的网络请求工具类对象
    private LoginService loginService;//retrofit接口定义类的实例对象


    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    protected LoginMainContract.LoginMainModel getModel() {
        return null;
    }

    @Override
    public void attachView(IView view) {
        attachView((LoginMainContract.LoginMainView) view);
    }

    /**
     * Order matters: the base attach, then the current activity, then the service that
     * loginWithWeChat uses directly.
     */
    public void attachView(LoginMainContract.LoginMainView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        loginApi = LoginApi.getApi();
        loginService = loginApi.getService();
    }

    @Override
    public void loginWithWeChat(String unionid, String openid, String nickname, String photo, int gender, String sign, String tms) {
        ((LoginMainContract.LoginMainView) view).showHUD("");
        // gender travels as an int; the other six values are strings passed in the order the
        // contract declares.
        Call<LoginResult> call = loginService.loginThirdWx(unionid, openid, nickname, photo, gender, sign, tms);
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                // Any exception thrown while dismissing the HUD is swallowed, so the result
                // branches below still run; onFailure calls dismissHUD without this guard.
                try {
                    ((LoginMainContract.LoginMainView) view).dismissHUD();
                } catch (Exception e) {

                }
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // Only the string "0" is success; the view then receives the user data
                        // from the body.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            UmengAnalytics.logEvent("login","微信登录成功");
                            UmengAnalytics.logFirstEvent("WeChat_loginSuccess","微信登录_登录成功");
                            ((LoginMainContract.LoginMainView) view).showUserInfo(loginResult.getData());
                        } else {//code不为0请求失败
                            // The server's msg is passed to both analytics calls and then shown to
                            // the user.
                            UmengAnalytics.logFirstEventWithSuffix("WeChat_loginFail",loginResult.getMsg());
                            UmengAnalytics.logEvent("login",loginResult.getMsg());
                            ((LoginMainContract.LoginMainView) view).showMessage(loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        ((LoginMainContract.LoginMainView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    ((LoginMainContract.LoginMainView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            // Reached on transport failure rather than on a server answer; the HUD is dismissed,
            // the failure logged and the generic hint shown.
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ((LoginMainContract.LoginMainView) view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","微信登录");
                ((LoginMainContract.LoginMainView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
