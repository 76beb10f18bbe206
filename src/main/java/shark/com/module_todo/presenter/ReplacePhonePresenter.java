/*
 * Presenter for changing the bound phone number. It reads the locally stored user info for the
 * view and sends the change request through UserInfoService. attachView sets up the activity
 * reference, service and storage, so it must run before either method. The request follows the
 * same pattern as the other presenters: show a HUD, enqueue the call, dismiss the HUD on reply,
 * pass success data to the view and show failures as messages.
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
import shark.com.module_todo.contract.TodoReplacePhoneContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;

public class ReplacePhonePresenter extends BasePresenter<TodoReplacePhoneContract.Model, TodoReplacePhoneContract.View2> implements TodoReplacePhoneContract.Presenter {

    public Activity activity;
    private UserInfoApi userInfoApi;
    private UserInfoService userInfoService;
    private UserInfoStorage userInfoStorage;

    @Override
    public void attachView(TodoReplacePhoneContract.View2 rootView) {
        super.attachView(rootView);
        activity = ActivityManager.getInstance().currentActivity();
        userInfoApi = UserInfoApi.getApi();
        userInfoService = userInfoApi.getService();
        userInfoStorage = new UserInfoStorage();
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        // Reads from local UserInfoStorage only, with no network call, so it returns whatever was
        // last stored.
        return userInfoStorage.getUserInfo();
    }

    @Override
    public void replacePhone(String accountUuid, String pwd, String sign, String tms) {
        view.showHUD("");
        // The arguments go to modifyPhone unchanged; sign and tms are supplied by the caller.
        userInfoService.modifyPhone(accountUuid, pwd, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()) {
                    UserInfoResult userRresult = response.body();
                    if (userRresult != null) {
                        if (userRresult.getCode().equals("0")) {
                            // On success, the user data from the reply goes to the view; this
                            // presenter does not write it to UserInfoStorage itself.
                            view.showUserInfo(userRresult.getData());
                        } else {
                            // Only changes the server rejects reach analytics, keyed by the server
                            // message.
                            UmengAnalytics.logFirstEventWithSuffix("alterPhoneNumber", userRresult.getMsg());
                            view.showMessage(userRresult.getMsg());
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
                view.dismissHUD();
                // The event label is the endpoint path, which identifies the timed-out request in
                // analytics.
                UmengAnalytics.logEvent("netWorkTimeout", "calendar/account/bind/phone/modify/");
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    protected TodoReplacePhoneContract.Model createModel() {
        // Returns null, so this presenter has no model and calls UserInfoService directly.
        return null;
    }

}
