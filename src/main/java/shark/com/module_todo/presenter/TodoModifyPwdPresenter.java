/*
 * Changes an account's password on the server and keeps the locally stored user record in step
 * with the result. attachView must run first, because it creates the storage and the service that
 * modifyPassword and getUserInfo depend on. modifyPassword shows a HUD and enqueues the request.
 * On a "0" code it shows a fixed success text, logs it, copies the new pwd_id into the stored user
 * info, saves it, and calls onPasswordModified. Every other outcome shows either the server's
 * message or a network-failure text.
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
import shark.com.module_todo.contract.TodoModifyPwdContract;
import shark.com.module_todo.data.CalendarUserInfo;

public class TodoModifyPwdPresenter extends BasePresenter<TodoModifyPwdContract.Model, TodoModifyPwdContract.View2> implements TodoModifyPwdContract.Presenter {

    public Activity activity;

    private UserInfoApi api;
    private UserInfoService service;
    private UserInfoStorage userInfoStore;


    @Override
    public void attachView(TodoModifyPwdContract.View2 view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        userInfoStore = new UserInfoStorage();
        api = UserInfoApi.getApi();
        service = api.getService();
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return userInfoStore.getUserInfo();
    }

    @Override
    public void modifyPassword(String accountUuid, String phone, String oldPwd, String newPwd, String sign, String tms) {
        // Each branch of both callbacks dismisses this HUD before showing any message.
        view.showHUD("");
        service.modifyPwd(accountUuid, phone, oldPwd, newPwd, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                view.dismissHUD();
                if (response.isSuccessful()) {
                    UserInfoResult result = response.body();
                    if (result != null) {
                        // Only the code "0" counts as success; any other code goes to the
                        // server-message branch.
                        if (result.getCode().equals("0")) {
                            view.showMessage("修改成功");
                            // Success and server-side failure share the "modifyPassword" event key
                            // and differ only in the text sent with it.
                            UmengAnalytics.logEvent("modifyPassword", "修改密码成功");
                            // A read-modify-write on the stored record: only pwd_id is overwritten
                            // from the response, and every other stored field keeps its saved
                            // value. For example, a record holding a phone and pwd_id A, given a
                            // response with pwd_id B, is saved with the same phone and pwd_id B.
                            CalendarUserInfo userInfoData = userInfoStore.getUserInfo();
                            userInfoData.setPwd_id(result.getData().getPwd_id());
                            userInfoStore.saveUserInfo(userInfoData);
                            // The view is notified only after the updated record is saved, so it
                            // can read the new pwd_id right away.
                            view.onPasswordModified();
                        } else {
                            UmengAnalytics.logEvent("modifyPassword", result.getMsg());
                            view.showMessage(result.getMsg());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    // A non-2xx HTTP status falls back to the shared network-failure string rather
                    // than any server text.
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                // Transport failures are logged as "netWorkTimeout" with a label for this
                // operation instead of an endpoint path.
                UmengAnalytics.logEvent("netWorkTimeout", "修改密码");
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    // This presenter works without a model
    @Override
    protected TodoModifyPwdContract.Model createModel() {
        return null;
    }
}
