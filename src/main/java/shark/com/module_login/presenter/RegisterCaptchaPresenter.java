/*
 * Drives the SMS-code step that registration and password recovery share: it requests a code, runs
 * a 60-second countdown and checks the code the user enters. attachView must run before any
 * request, because it sets loginService; detachView cancels the countdown so ticks stop reaching
 * the view. All three network methods use the same callback shape: close the indicator, then show
 * a server message, show a generic network-failure string, or advance. Only verifySmsCode advances
 * on success; the two request methods stay silent on code "0" and speak only on error.
 */
package shark.com.module_login.presenter;

import android.app.Activity;
import android.os.CountDownTimer;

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
import shark.com.module_login.contract.RegisterCaptchaContract;

/**
 * 手机注册-输入验证码

 */

public class RegisterCaptchaPresenter extends BasePresenter<RegisterCaptchaContract.RegisterCaptchaModel, RegisterCaptchaContract.RegisterCaptchaView>
        implements RegisterCaptchaContract.Presenter{
    public Activity activity;

    private LoginService loginService;
    private LoginApi loginApi;

    /**
     * Counts 60 seconds in 1-second steps, and each tick reports whole seconds left, truncated:
     * 59,400 ms shows 59. onFinish reports 0 explicitly, because the last tick can arrive with up
     * to a second still left.
     */
    CountDownTimer countDownTimer=new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            view.showCountdown(millisUntilFinished/1000);
        }

        @Override
        public void onFinish() {
            view.showCountdown(0);
        }
    };

    @Override
    public void attachView(RegisterCaptchaContract.RegisterCaptchaView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();

        loginApi=LoginApi.getApi();
        loginService=loginApi.getService();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops ticks that would otherwise call into the view after it is detached.
        if (null!=countDownTimer)
            countDownTimer.cancel();
    }

    @Override
    public void startCountdown() {
        // Each tick calls the view, so this should run only while a view is attached; detachView
        // stops it.
        countDownTimer.start();
    }

    @Override
    public void requestRegisterCaptcha(String phone, String sign, String tms) {
        view.showHUD("");
        // Calls the same registerMobile endpoint as the phone-number step. A "0" result changes
        // nothing on screen, and the countdown is started separately through startCountdown.
        loginService.registerMobile(phone, sign, tms).enqueue(new Callback<LoginResult>(){
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()){
                    LoginResult result = response.body();
                    if (null!=result){
                        // Only a non-"0" code reaches the user, shown as the server's message.
                        if (!result.getCode().equals("0")){
                            view.showMessage(result.getMsg());
                        }
                    }else{
                        // data null
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    // not ok
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                //network fail
                UmengAnalytics.logEvent("netWorkTimeout","手机号注册");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    /**
     * Uses the findPwd endpoint rather than registerMobile and is logged under the
     * password-recovery label. Success is silent, as in requestRegisterCaptcha.
     */
    @Override
    public void requestFindPasswordCaptcha(String phone, String sign, String tms) {
        view.showHUD("");
        loginService.findPwd(phone, sign, tms).enqueue(new Callback<LoginResult>(){
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()){
                    LoginResult result = response.body();
                    if (null!=result){
                        if (!result.getCode().equals("0")){
                            view.showMessage(result.getMsg());
                        }
                    }else{
                        // data null
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    // not ok
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                //network fail
                UmengAnalytics.logEvent("netWorkTimeout","找回密码");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    /**
     * Checks the SMS code before the password step. Code "0" advances; other codes are logged with
     * their message under the code-page event.
     */
    @Override
    public void verifySmsCode(String phone, String smsCode, String sign, String tms) {
        view.showHUD("");
        // Sends the entered code together with the phone number and the same sign and tms pair
        // that the request methods take.
        loginService.smsVerify(phone, smsCode, sign, tms).enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()){
                    LoginResult loginResult =response.body();
                    if (null!=loginResult){
                        // Code "0" is the only path to showNextStep.
                        if (loginResult.getCode().equals("0")){
                            view.showNextStep();
                        }else{
                            UmengAnalytics.logFirstEventWithSuffix("register_codePage_error",loginResult.getMsg());
                            view.showMessage(loginResult.getMsg());
                        }
                    }else{
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // Transport failures here are logged under their own label, separate from the
                // labels of the two request methods.
                UmengAnalytics.logEvent("netWorkTimeout","验证码验证");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    protected RegisterCaptchaContract.RegisterCaptchaModel createModel() {
        // No model; all requests go straight through loginService.
        return null;
    }
}
