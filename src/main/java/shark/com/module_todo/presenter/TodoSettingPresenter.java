package shark.com.module_todo.presenter;

import android.app.Activity;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.ActivityManager;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.storage.UserInfoStorage;

/**
 * 描述：待办列表-设置 业务实现
 */
public class TodoSettingPresenter extends BasePresenter<TodoSettingContract.Model, TodoSettingContract.View> implements TodoSettingContract.Presenter
{
    public Activity activity;
    private UserInfoStorage accountModel;

    @Override
    public void attachView(TodoSettingContract.View view)
    {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        // getUserInfo relies on this, so it must only be called after attachView.
        accountModel = new UserInfoStorage();
    }

    @Override
    public CalendarUserInfo getUserInfo() {
        return accountModel.getUserInfo();
    }

    @Override
    protected TodoSettingContract.Model createModel()
    {
        // No contract model; user info is read through accountModel.
        return null;
    }
}
