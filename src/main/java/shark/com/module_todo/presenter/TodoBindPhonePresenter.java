/*
 * Asks the server to bind a phone number to an account and tells the view whether the request went
 * through. attachView has to be called first, since it creates the service and the local user-info
 * storage that the other methods read. bindPhone shows a HUD and enqueues the call. The callback
 * dismisses the HUD, then calls onCodeSent on success or shows an error message. Unlike the
 * password flows, this request stores nothing locally.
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
import shark.com.module_todo.contract.TodoBindPhoneContract;
import shark.com.module_todo.data.CalendarUserInfo;

public class TodoBindPhonePresenter extends BasePresenter<TodoBindPhoneContract.Model, TodoBindPhoneContract.View2> implements TodoBindPhoneContract.Presenter {

    public Activity activity;

    private UserInfoApi api;
    private UserInfoService service;
    private UserInfoStorage userInfoStore;


    @Override
    public void attachView(TodoBindPhoneContract.View2 view) {
        super.attachView(view);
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
    public void bindPhone(String accountUuid, String phone, String sign, String tms) {
        // Both onResponse and onFailure dismiss this HUD as their first UI step.
        view.showHUD("");
        service.modifyBingPhone(accountUuid, phone, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()) {
					UserInfoResult result = response.body();
					if (result != null) {
						// A response code of "0" is the only success signal; HTTP success alone is
						// not enough.
						if (result.getCode().equals("0")) {
							// Success only tells the view to move on; no user data is read from
							// the response or saved.
							view.onCodeSent();
						} else {
                            // The server's failure message is logged under the same
                            // "bindPhoneNumber" event used by the bind-with-password submit, then
                            // shown unchanged.
                            UmengAnalytics.logFirstEventWithSuffix("bindPhoneNumber", result.getMsg());
							view.showMessage(result.getMsg());
						}
					} else {
						// A missing body is treated like an HTTP error and shows the shared
						// network-failure string.
						view.showMessage(getContext().getString(R.string.common_hint_net_fail));
					}
				} else {
					view.showMessage(getContext().getString(R.string.common_hint_net_fail));
				}
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                // Network failures are logged as "netWorkTimeout" with this endpoint's path, so
                // they stay apart from the submit step's failures.
                UmengAnalytics.logEvent("netWorkTimeout", "calendar/account/bind/phone/");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    // This presenter works without a model
    @Override
    protected TodoBindPhoneContract.Model createModel() {
        return null;
    }

}
