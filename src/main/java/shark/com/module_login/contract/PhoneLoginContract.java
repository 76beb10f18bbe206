/*
 * Contract for phone and WeChat login. Besides user info and plain messages, the view has two more
 * outcomes, a captcha prompt and a locked-account notice, which the presenter picks from the
 * try_count the server returns on a rejected phone login.
 */
package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface PhoneLoginContract {


    interface PhoneLoginView extends IView {
        void showUserInfo(CalendarUserInfo userInfo);//展示用户信息
        void showMessage(String msg);//弹出提示消息
        void showCaptchaPrompt();//显示验证码弹框
        void showAccountLocked();//账号已锁定
    }

    interface PhoneLoginModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
        void loginWithPhone(String phone, String pwd, String sign, String tms);//手机号登录
        void loginWithWeChat(String unionid, String openid, String nickname,String photo, int gender, String sign, String tms);//微信登录
    }

}
