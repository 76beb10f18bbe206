/*
 * Presenter for the lock screen that checks the user either by WeChat login or by a lock password,
 * using Retrofit calls on LoginService. attachView must run first, because it takes the current
 * activity and builds the storage, API and service objects that both request methods use. Each
 * request shows a HUD, enqueues an asynchronous call and dismisses the HUD in its callback. A
 * reply with code "0" posts LOCK_LOGIN_SUCCESS on the default EventBus instead of calling the
 * view. Any other code shows the server message, and transport or empty-body failures show the
 * shared network-failure string.
 */
package shark.com.module_todo.presenter;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.R;
import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.api.LoginApi;
import shark.com.component_data.api.LoginResult;
import shark.com.component_data.api.LoginService;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.storage.UserInfoStorage;

public class LockPresenter extends BasePresenter<LockContract.Model, LockContract.View2> implements LockContract.Presenter {

    /**
     * Taken from ActivityManager at attach time, so it holds whichever activity was current then.
     */
    public Activity activity;
    private UserInfoStorage userInfoStorage;
    private LoginApi loginApi;
    private LoginService loginService;

    @Override
    public void attachView(LockContract.View2 rootView) {
        super.attachView(rootView);
        activity = ActivityManager.getInstance().currentActivity();
        userInfoStorage = new UserInfoStorage();
        loginApi = LoginApi.getApi();
        // The service comes from the LoginApi obtained just above, so loginService is null until
        // attachView has run.
        loginService = loginApi.getService();
    }

    @Override
    public void loginWithWx(String wxUnionid, String wxOpenid, String nickname, String photo, int gender, String sign, String tms) {
        view.showHUD("");
        // enqueue returns at once, and the outcome arrives only through the callback below; the
        // HUD stays up until then.
        loginService.loginThirdWx(wxUnionid, wxOpenid, nickname, photo, gender, sign, tms).enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                try {
                    // Errors from dismissing the HUD are swallowed, so the response is still
                    // handled.
                    view.dismissHUD();
                } catch (Exception e) {

                }
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // "0" is the only success code, and the event carries null data, so
                        // subscribers learn only that the unlock succeeded.
                        if (loginResult.getCode().equals("0")) {
                            EventBusBean bean = new EventBusBean(EventBusBean.LOCK_LOGIN_SUCCESS, null);
                            EventBus.getDefault().post(bean);
                        } else {
                            // A failed WeChat login is logged twice: once with the server message
                            // appended to a first-event name, and once under the generic "login"
                            // event.
                            UmengAnalytics.logFirstEventWithSuffix("WeChat_loginFail", loginResult.getMsg());
                            UmengAnalytics.logEvent("login", loginResult.getMsg());
                            view.showMessage(loginResult.getMsg());
                        }
                    } else {
                        // A successful HTTP status with no body is reported to the user the same
                        // way as a network error.
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                view.dismissHUD();
                // The second argument labels which login path timed out.
                UmengAnalytics.logEvent("netWorkTimeout", "微信登录");
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    /**
     * 校验锁屏密码
     */
    @Override
    public void checkLockCode(String accountUuid, String phone, String pwd, String sign, String tms) {
        // Unlike loginWithWx, this passes "9999" as the HUD text.
        view.showHUD("9999");
        // The arguments go to unlockPwd unchanged; sign and tms are built by the caller, not by
        // this class.
        loginService.unlockPwd(accountUuid, phone, pwd, sign, tms).enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                // This dismiss is not guarded, unlike the one in loginWithWx.
                view.dismissHUD();
                if (response.isSuccessful()) {
                    LoginResult loginResult = response.body();
                    if (loginResult != null) {
                        // Success posts the same LOCK_LOGIN_SUCCESS event as the WeChat path, so
                        // subscribers cannot tell the two paths apart.
                        if (loginResult.getCode().equals("0")) {
                            EventBusBean eventBus = new EventBusBean(EventBusBean.LOCK_LOGIN_SUCCESS, null);
                            EventBus.getDefault().post(eventBus);
                        } else {
                            // Unlike the WeChat path, a rejected password is not sent to
                            // analytics; only the message is shown.
                            view.showMessage(loginResult.getMsg());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                view.dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout", "手机号登录");
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    protected LockContract.Model createModel() {
        // Returns null, so this presenter has no model and calls LoginService directly.
        return null;
    }

}
