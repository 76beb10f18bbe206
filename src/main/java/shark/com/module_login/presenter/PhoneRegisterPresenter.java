/*
 * Sends a phone-number registration request and turns the result into view actions: a busy
 * indicator, moving to the next step, or a message. attachView must run before submitRegister,
 * because it sets up the service the request goes through and stores the current activity. Every
 * callback path closes the indicator first. A failed HTTP status, an empty body and a transport
 * failure all show the same generic network-failure string. A non-"0" code shows the server's own
 * message and records it as an analytics event.
 */
package shark.com.module_login.presenter;

import android.app.Activity;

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
import shark.com.module_login.contract.PhoneRegisterContract;

/**
 * 手机注册-输入手机号
 */

public class PhoneRegisterPresenter extends BasePresenter<PhoneRegisterContract.PhoneRegisterModel, PhoneRegisterContract.PhoneRegisterView>
        implements PhoneRegisterContract.Presenter{
    public Activity activity;

    private LoginService loginService;
    private LoginApi loginApi;

    @Override
    public void attachView(PhoneRegisterContract.PhoneRegisterView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();

        // The service is fetched here and not at construction, so loginService stays null until a
        // view is attached.
        loginApi=LoginApi.getApi();
        loginService=loginApi.getService();
    }

    @Override
    public void submitRegister(String phone, String sign, String tms) {
        // Each callback branch below closes this indicator; a path that skipped dismissHUD would
        // leave it on screen.
        view.showHUD("");
        loginService.registerMobile(phone, sign, tms).enqueue(new Callback<LoginResult>(){
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()){
                    LoginResult result = response.body();
                    if (null!=result){
                        // Only the exact string "0" counts as success; any other code is a
                        // server-side rejection, and its message is shown as given.
                        if (result.getCode().equals("0")){
                            view.showNextStep();
                        }else{
                            // The server message is passed as the event's suffix.
                            UmengAnalytics.logFirstEventWithSuffix("register_phonePage_error",result.getMsg());
                            view.showMessage(result.getMsg());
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
                UmengAnalytics.logEvent("netWorkTimeout","手机号注册");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    protected PhoneRegisterContract.PhoneRegisterModel createModel() {
        // No model is used; all requests go straight through loginService.
        return null;
    }
}
