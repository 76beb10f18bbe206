package shark.com.module_todo.presenter;

import android.app.Activity;

import com.fennovo.common.net.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.ActivityManager;
import shark.com.module_todo.R;
import shark.com.module_todo.api.recordApi;
import shark.com.module_todo.api.recordService;
import shark.com.module_todo.contract.RemoveAccountContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;

/**
 * 描述：待办列表-注销授权 业务实现
 */
public class TodoRemoveAccountPresenter extends BasePresenter<RemoveAccountContract.Model, RemoveAccountContract.View2> implements RemoveAccountContract.Presenter
{
    public Activity activity;
    private recordApi api;
    private recordService service;
    private UserInfoStorage accountModel;

    @Override
    public void attachView(RemoveAccountContract.View2 view)
    {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        api = recordApi.getApi();
        service = api.getService();

        accountModel = new UserInfoStorage();
    }

    @Override
    protected RemoveAccountContract.Model createModel()
    {
        return null;
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return accountModel.getUserInfo();
    }

    @Override
    public void removeAccount(String uid,String tms, String androidId,String sign) {
        // The HUD shown here is dismissed at the start of every callback path, both success and
        // failure.
        view.showHUD("");
        // androidId is passed twice, filling two service parameters.
        service.removeAccount(uid,tms,androidId,androidId,sign).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                view.dismissHUD();
                // Only a 2xx reply with a body whose isSuccess is true counts as removed. A
                // server-side failure shows its own message. A null body, an HTTP error or a
                // network failure shows the generic network-failure string.
                if (response.isSuccessful()) {
                    BaseResponse user = response.body();
                    if (user != null) {
                        if (user.isSuccess()){
                            view.onRemoveSuccess();
                        } else {
                            view.showMessage(user.getMessage());
                        }
                    } else {
                        view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                } else {
                    view.showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.dismissHUD();
                view.showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }

    @Override
    public void saveUserInfo(CalendarUserInfo info) {
        accountModel.saveUserInfo(info);
    }
}
