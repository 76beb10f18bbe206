/*
 * Contract for the SMS-code page used by both registration and password recovery: the presenter
 * can start a resend countdown, re-request a code for either flow and verify the entered code,
 * while the view advances, shows the countdown or shows a message.
 */
package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

public interface RegisterCaptchaContract {

    interface RegisterCaptchaView extends IView {
        void showNextStep();

        void showCountdown(long time);

        void showMessage(String msg);
    }

    interface RegisterCaptchaModel extends BaseContract{
    }

    interface Presenter extends IPresenter<RegisterCaptchaView> {
        void startCountdown();//开始重新获取的倒计时

        void requestRegisterCaptcha(String phone, String sign, String tms);//注册：重新获取验证码

        void requestFindPasswordCaptcha(String phone, String sign, String tms);//找回密码：重新获取验证码

        void verifySmsCode(String phone, String smsCode, String sign, String tms);//校验验证码
    }
}
