package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

/**
 * Contract for the main login screen, which offers WeChat login.
 */
public interface LoginMainContract {


    interface LoginMainView extends IView {
        void showUserInfo(CalendarUserInfo userInfo);//展示用户信息
        void showMessage(String msg);//弹出提示消息
    }

    interface LoginMainModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
        /**
         * Same arguments, in the same order, as PhoneLoginContract.loginWithWeChat; both go
         * positionally to the same service call.
         */
        void loginWithWeChat(String unionid, String openid, String nickname, String photo, int gender, String sign, String tms);//微信登录
    }

}
