/*
 * Sends the password-recovery reset to the server and reports the result to its view. attachView
 * must run first: it stores the current activity and fetches the LoginService that resetPassword
 * needs. resetPassword shows a HUD and enqueues findPwdSubmit; the callback dismisses the HUD and
 * sorts the result into five outcomes, every one logged to analytics under getBackPassword or
 * netWorkTimeout.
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
import shark.com.module_login.contract.FindPasswordNewContract;

public class FindPasswordNewPresenter extends BasePresenter implements FindPasswordNewContract.Presenter {

    public Activity activity;
    private LoginApi loginApi;//retrofit封装的网络请求工具类对象
    private LoginService loginService;//retrofit接口定义类的实例对象

    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    protected FindPasswordNewContract.FindPasswordNewModel getModel() {
        return null;
    }

    @Override
    public void attachView(IView view) {
        attachView((FindPasswordNewContract.FindPasswordNewView) view);
    }

    /**
     * Calls super first so the base class holds the view, then fetches the service; loginService
     * stays null until this runs, so calling resetPassword before attachView would fail.
     */
    public void attachView(FindPasswordNewContract.FindPasswordNewView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        loginApi = LoginApi.getApi();
        loginService = loginApi.getService();
    }

    @Override
    public void resetPassword(String phone, String pwd, String smsCode, String sign, String tms) {
        ((FindPasswordNewContract.FindPasswordNewView)view).showHUD("");
        // The password and the SMS code go to the server as given; no check is done here.
        Call<LoginResult> call = loginService.findPwdSubmit(phone, pwd, smsCode, sign, tms);
        // enqueue runs the request asynchronously and returns at once; exactly one of the two
        // callbacks below receives the result.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                ((FindPasswordNewContract.FindPasswordNewView)view).dismissHUD();
                // isSuccessful covers HTTP 2xx only; any other status is handled like a network
                // failure and shows the generic hint.
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // The server code is compared as a string; only "0" counts as success, and
                        // any other value shows the server's own msg text.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            UmengAnalytics.logEvent("getBackPassword","修改密码成功");
                            ((FindPasswordNewContract.FindPasswordNewView) view).showUserInfo(loginResult.getData());
                        } else {//code不为0请求失败
                            UmengAnalytics.logEvent("getBackPassword",loginResult.getMsg());
                            ((FindPasswordNewContract.FindPasswordNewView) view).showMessage(loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        // A 2xx response with no body is logged apart from an HTTP error, but the
                        // user sees the same generic hint for both.
                        UmengAnalytics.logEvent("getBackPassword","无数据");
                        ((FindPasswordNewContract.FindPasswordNewView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    UmengAnalytics.logEvent("getBackPassword","response失败");
                    ((FindPasswordNewContract.FindPasswordNewView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            // Transport problems such as no connection, a timeout or an unreadable body land here
            // instead of onResponse, and all are logged as netWorkTimeout.
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                ((FindPasswordNewContract.FindPasswordNewView)view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","找回密码_新建密码");
                ((FindPasswordNewContract.FindPasswordNewView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
