/*
 * Contract for the new-password step of password recovery: resetPassword sends phone, new
 * password, SMS code, sign and tms, and the view answers with either the returned user info or a
 * message.
 */
package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface FindPasswordNewContract {

    interface FindPasswordNewView extends IView {
        void showMessage(String msg);//弹出提示消息

        void showUserInfo(CalendarUserInfo userInfo);//展示用户信息
    }


    interface FindPasswordNewModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
        //找回密码提交设置新的密码
        void resetPassword(String phone, String pwd, String smsCode, String sign, String tms);
    }
}
