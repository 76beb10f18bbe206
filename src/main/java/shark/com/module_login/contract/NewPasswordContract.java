/*
 * Contract for the last registration step: registerByMobile takes the phone, chosen password, SMS
 * code, sign and tms, and the view answers with the new user's info or a message; the model adds
 * nothing.
 */
package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface NewPasswordContract {

    interface NewPasswordView extends IView {
        void showUserInfo(CalendarUserInfo userInfo);//展示用户信息
        void showMessage(String msg);//弹出提示消息
    }

    interface NewPasswordModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
        void registerByMobile(String phone, String pwd, String smsCode, String sign, String tms);//手机号注册
    }
}
