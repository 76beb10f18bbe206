/*
 * Runs the first password-recovery step: findPassword posts the phone with sign and tms through
 * findPwd and, on a success code, tells the view to advance; otherwise it shows a message.
 * attachView has to come first because it sets the service the request uses. Only transport
 * failures are logged to analytics here; the response branches log nothing.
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
import shark.com.module_login.contract.FindPasswordContract;

public class FindPasswordPresenter extends BasePresenter implements FindPasswordContract.Presenter {

    public Activity activity;
    private LoginApi loginApi;//retrofit封装的网络请求工具类对象
    private LoginService loginService;//retrofit接口定义类的实例对象

    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    protected FindPasswordContract.FindPasswordModel getModel() {
        return null;
    }

    @Override
    public void attachView(IView view) {
        attachView((FindPasswordContract.FindPasswordView) view);
    }

    /**
     * Sets activity and loginService; findPassword reads loginService with no null check, so this
     * must run before it.
     */
    public void attachView(FindPasswordContract.FindPasswordView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        loginApi = LoginApi.getApi();
        loginService = loginApi.getService();
    }

    @Override
    public void findPassword(String phone, String sign, String tms) {
        ((FindPasswordContract.FindPasswordView)view).showHUD("");
        // Sends the phone with its signature to the server; nothing is validated locally.
        Call<LoginResult> call = loginService.findPwd(phone, sign, tms);
        // The request runs asynchronously; the HUD stays up until one of the two callbacks
        // dismisses it.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                ((FindPasswordContract.FindPasswordView)view).dismissHUD();
                // Non-2xx responses and 2xx responses without a body both fall back to the common
                // network-failure string.
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // Code "0" advances via showNextStep without reading the body's data;
                        // every other code displays the server msg.
                        if (loginResult.getCode().equals("0")) {//请求成功
                            ((FindPasswordContract.FindPasswordView) view).showNextStep();
                        } else {//code不为0请求失败
                            ((FindPasswordContract.FindPasswordView) view).showMessage(loginResult.getMsg());
                        }
                    } else {//无数据 请求失败
                        ((FindPasswordContract.FindPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    ((FindPasswordContract.FindPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // Logs before dismissing the HUD, the reverse of the response path; both happen
                // before the message is shown.
                UmengAnalytics.logEvent("netWorkTimeout","找回密码_发送验证码");
                ((FindPasswordContract.FindPasswordView)view).dismissHUD();
                ((FindPasswordContract.FindPasswordView) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
