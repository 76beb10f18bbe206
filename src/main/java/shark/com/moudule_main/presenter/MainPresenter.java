/*
 * Serves the main screen's account and reminder needs. The stored account is read and written
 * through one `UserInfoStorage` instance. `fetchUserInfo` asks the login service asynchronously
 * and passes a successful account to the view. `getNextRemindTime` picks a reminder's alarm time
 * by its type. `createModel` supplies no model.
 */
package shark.com.moudule_main.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.api.LoginApi;
import shark.com.component_data.api.LoginResult;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.moudule_main.contract.MainContract;

/**
 * Presenter of the main screen: keeps the account in the same store as UserInfoStorage and syncs it with the server.
 */
public class MainPresenter extends BasePresenter<BaseContract, MainContract.MainView> implements MainContract.Presenter {

    private final UserInfoStorage userInfoStorage = new UserInfoStorage();

    @Override
    protected BaseContract createModel() {
        return null;
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return userInfoStorage.getUserInfo();
    }

    @Override
    public void saveUserInfo(Context context, CalendarUserInfo info) {
        // The context argument is ignored. `info` goes to the storage unchanged, including null,
        // which the contract uses to clear the account.
        userInfoStorage.saveUserInfo(info);
    }

    @Override
    public void fetchUserInfo(String accountUuid, int infoId, int pwdId, String sign, String tms) {
        Call<LoginResult> call = LoginApi.getApi().getService().fetchUserInfo(accountUuid, infoId, pwdId, sign, tms);
        // The callbacks arrive after this method has returned, possibly after the view has
        // detached. That is why `onResponse` checks `view` as well as the result code and data.
        call.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                LoginResult result = response.body();
                // Only a successful answer that carries the account reaches the view.
                if (result != null && "0".equals(result.getCode()) && result.getData() != null && view != null) {
                    view.showUserInfo(result.getData());
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // Failures are only logged. A response without code "0" or without data is dropped
                // silently, so in both cases the view keeps what it showed.
                LogUtil.log("--ss-- main fetchUserInfo failed:" + t.getMessage());
            }
        });
    }

    @Override
    public long getNextRemindTime(RemindBean remindBean) {
        // Type 1 shifts the start time by the repeat kind from `getRcRemindType`. Type 2 fires at
        // the start time itself. Type 3 uses the stored next repayment time. Any other type yields
        // 0.
        int remindType = remindBean.getRemindType();
        if (remindType == 1) {
            return DateUtil.shiftByType(remindBean.getRcRemindType(), remindBean.getStartTime());
        } else if (remindType == 2) {
            return remindBean.getStartTime();
        } else if (remindType == 3) { // 还款
            return remindBean.getRepayNextTime();
        }
        return 0;
    }
}
