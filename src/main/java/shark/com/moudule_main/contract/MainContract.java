package shark.com.moudule_main.contract;

import android.content.Context;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.data.CalendarUserInfo;

/**
 * Contract for the main screen: the stored account, its sync with the server and the next alarm time of a reminder.
 */
public interface MainContract {

    interface MainView extends IView {
        void showUserInfo(CalendarUserInfo info);//同步到的用户信息
    }

    interface MainModel extends BaseContract {
    }

    interface Presenter extends IPresenter<MainView> {
        CalendarUserInfo getUserInfo();//本地保存的用户信息，未登录时为null
        void fetchUserInfo(String accountUuid, int infoId, int pwdId, String sign, String tms);//同步用户信息
        void saveUserInfo(Context context, CalendarUserInfo info);//保存用户信息，null表示清除
        long getNextRemindTime(RemindBean remindBean);//提醒的闹钟时间
    }
}
