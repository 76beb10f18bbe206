/*
 * Binds a phone number to an account in a request that also carries an SMS code and a new
 * password, then reports the outcome to the attached view. attachView must run before getUserInfo
 * or resetPassword, because it fills the service and storage fields that both use. resetPassword
 * shows a HUD and enqueues the call. Its callback then either stores any returned user data and
 * calls onPasswordReset, or shows the server's message or a generic network-failure text.
 */
package shark.com.module_todo.presenter;

import android.app.Activity;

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
import shark.com.module_todo.contract.TodoBindNewPwdContract;
import shark.com.module_todo.data.CalendarUserInfo;

public class TodoBindNewPwdPresenter extends BasePresenter<TodoBindNewPwdContract.Model, TodoBindNewPwdContract.View2> implements TodoBindNewPwdContract.Presenter {

    public Activity activity;

    private UserInfoApi api;
    private UserInfoService service;
    private UserInfoStorage userInfoStore;


    @Override
    public void attachView(TodoBindNewPwdContract.View2 view) {
        super.attachView(view);
        // Captured once at attach time; this class assigns it nowhere else.
        activity = ActivityManager.getInstance().currentActivity();
        api = UserInfoApi.getApi();
        service = api.getService();
        userInfoStore = new UserInfoStorage();
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return userInfoStore.getUserInfo();
    }

    @Override
    public void resetPassword(String accountUuid, String phone, String smsCode, String pwd, String sign, String tms) {
        // Both callbacks dismiss this HUD before doing anything else, so it cannot stay up
        // whatever the outcome.
        view.showHUD("");
        service.bingPhoneSubmit(accountUuid, phone, smsCode, pwd, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()) {
					UserInfoResult result = response.body();
					if (result != null) {
						// Only the code "0" counts as success; any other code takes the
						// server-message branch.
						if (result.getCode().equals("0")) {
							// Stored user info is replaced only when the response carries data,
							// but onPasswordReset is called either way.
							if (result.getData() != null) {
								userInfoStore.saveUserInfo(result.getData());
							}
							view.onPasswordReset();
						} else {
                            // The server's failure text is sent to analytics under
                            // "bindPhoneNumber" and then shown to the user unchanged.
                            UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", result.getMsg());
							view.showMessage(result.getMsg());
						}
					} else {
						// An empty body gets the same generic network-failure text as a non-2xx
						// HTTP status.
						view.showMessage(getContext().getString(R.string.common_hint_net_fail));
					}
				} else {
					view.showMessage(getContext().getString(R.string.common_hint_net_fail));
				}
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                // Transport failures are logged as a timeout event tagged with the endpoint path,
                // whatever the actual Throwable was.
                UmengAnalytics.logEvent("netWorkTimeout", "calendar/account/bind/phone/submit/");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    // This presenter works without a model
    @Override
    protected TodoBindNewPwdContract.Model createModel() {
        return null;
    }
}
