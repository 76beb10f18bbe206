/*
 * Handles phone binding by SMS code. It runs a 60-second countdown shown on the view and makes
 * three asynchronous Retrofit calls through UserInfoService. Each call shows a HUD and dismisses
 * it on any response or failure. A result code of "0" counts as success; any other code shows the
 * server's message and logs an analytics event. A null body, a non-2xx response or a network
 * failure shows the common network-failure string.
 */
package shark.com.module_todo.presenter;

import android.app.Activity;
import android.os.CountDownTimer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.R;
import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.module_todo.api.UserInfoApi;
import shark.com.module_todo.api.UserInfoResult;
import shark.com.module_todo.api.UserInfoService;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.contract.TodoBindCaptchContract;
import shark.com.module_todo.data.CalendarUserInfo;

public class TodoBindCaptchaPresenter extends BasePresenter<TodoBindCaptchContract.Model, TodoBindCaptchContract.View2> implements TodoBindCaptchContract.Presenter {

    public Activity activity;
    private UserInfoApi userInfoApi;
    private UserInfoService userInfoService;
    private UserInfoStorage userInfoCache;

    public void attachView(TodoBindCaptchContract.View2 view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        this.userInfoApi = UserInfoApi.getApi();
        userInfoService = userInfoApi.getService();
        userInfoCache = new UserInfoStorage();
    }

    /**
     * Runs for 60 seconds with a tick each second, passing whole seconds left to the view (59,999
     * ms gives 59), then 0 when finished. It is created with the presenter, and detachView cancels
     * it so ticks stop once the view is gone.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            view.onCountdownTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            view.onCountdownTick(0);
        }
    };

    /**
     * There is no model, so the methods use only the service and the user-info storage.
     */
    protected TodoBindCaptchContract.Model createModel() {
        return null;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void sendCaptcha() {
        // Only the countdown starts here; the SMS request itself goes through requestBindCode.
        countDownTimer.start();
    }

    @Override
    public void verifySmsCode(String phone, String smsCode, String sign, String tms) {
        view.showHUD("");
        userInfoService.smsVerify(phone, smsCode, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if(response.isSuccessful()) {
                    UserInfoResult userInfoResult = response.body();
                    if (userInfoResult != null) {
                        if (userInfoResult.getCode().equals("0")) {
                            view.onCaptchaVerified();
                        } else {
                            UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", userInfoResult.getMsg());
                            view.showMessage(userInfoResult.getMsg());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout", "验证码验证");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    public void requestBindCode(String accountUuid, String phone, String sign, String tms) {

        view.showHUD("");
        userInfoService.modifyBingPhone(accountUuid, phone, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if(response.isSuccessful()) {
                    UserInfoResult userInfoResult = response.body();
                    if (userInfoResult != null) {
                        if (userInfoResult.getCode().equals("0")) {

                        } else {
                            UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", userInfoResult.getMsg());
                            view.showMessage(userInfoResult.getMsg());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout", "calendar/account/bind/phone/");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });


    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return userInfoCache.getUserInfo();
    }

    @Override
    public void verifyCaptcha(String accountUuid, String phone, String smsCode, String sign, String tms) {
        view.showHUD("");
        userInfoService.modifyBingPhoneSubmit(accountUuid, phone, smsCode, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if(response.isSuccessful()) {
                    UserInfoResult userInfoResult = response.body();
                    if (userInfoResult != null) {
                        if (userInfoResult.getCode().equals("0")) {
                            //重新保存修改后的用户信息
                            if(userInfoResult.getData() != null){
                                userInfoCache.saveUserInfo(userInfoResult.getData());
                            }
                            view.onCaptchaVerified();
                        } else {
                            UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", userInfoResult.getMsg());
                            view.showMessage(userInfoResult.getMsg());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout", "calendar/account/bind/phone/modify/submit/\"");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

}
