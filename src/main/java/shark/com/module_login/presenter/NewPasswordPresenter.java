/*
 * Submits the final registration step: registerByMobile sends phone, password, SMS code, sign and
 * tms through registerMobileSubmit and, on a success code, passes the returned user info to the
 * view. attachView must be called first since it supplies loginService. Every outcome is logged:
 * success and server errors under register plus a first-time event, empty bodies and HTTP errors
 * under register only, and transport failures under netWorkTimeout.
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
import shark.com.module_login.contract.NewPasswordContract;

public class NewPasswordPresenter extends BasePresenter implements NewPasswordContract.Presenter {

    public Activity activity;
    private LoginApi loginApi;//retrofit封装的网络请求工具类对象
    private LoginService loginService;//retrofit接口定义类的实例对象

    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    protected NewPasswordContract.NewPasswordModel getModel() {
        return null;
    }

    @Override
    public void attachView(IView view) {
        attachView((NewPasswordContract.NewPasswordView) view);
    }

    /**
     * The base attach comes first, then the current activity, then the service; registerByMobile
     * reads loginService without a null check.
     */
    public void attachView(NewPasswordContract.NewPasswordView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        loginApi = LoginApi.getApi();
        loginService = loginApi.getService();
    }

    @Override
    public void registerByMobile(String phone, String pwd, String smsCode, String sign, String tms) {
        ((NewPasswordContract.NewPasswordView)view).showHUD("");
        // The password and the SMS code go to the server as given.
        Call<LoginResult> call = loginService.registerMobileSubmit(phone, pwd, smsCode, sign, tms);
        // Asynchronous; the HUD shown above stays visible until a callback dismisses it.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                ((NewPasswordContract.NewPasswordView)view).dismissHUD();
                // A non-2xx status skips the body entirely and goes to the else branch with the
                // generic hint.
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // A "0" code means registration succeeded; the body's data is handed to
                        // the view as the user's info.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            UmengAnalytics.logFirstEvent("register_success","注册_注册成功");
                            UmengAnalytics.logEvent("register","注册成功");
                            ((NewPasswordContract.NewPasswordView) view).showUserInfo(loginResult.getData());
                        } else {//code不为0请求失败
                            // The server's msg feeds the page's first-time error event and the
                            // plain register event before it is shown.
                            UmengAnalytics.logFirstEventWithSuffix("register_pwdPage_error",loginResult.getMsg());
                            UmengAnalytics.logEvent("register",loginResult.getMsg());
                            ((NewPasswordContract.NewPasswordView) view).showMessage(loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        // A 2xx with no body is logged as its own case, but both this case and an
                        // HTTP error show the same generic hint.
                        UmengAnalytics.logEvent("register","无数据");
                        ((NewPasswordContract.NewPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    UmengAnalytics.logEvent("register","response失败");
                    ((NewPasswordContract.NewPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            // Transport failures never reach onResponse; each is logged as netWorkTimeout with the
            // phone-registration label.
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ((NewPasswordContract.NewPasswordView)view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","手机号注册");
                ((NewPasswordContract.NewPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
