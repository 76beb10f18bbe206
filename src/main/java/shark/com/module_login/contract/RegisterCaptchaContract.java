package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Contract for the captcha step of registration, including a countdown before resending.
 */
public interface RegisterCaptchaContract {

    interface RegisterCaptchaView extends IView {
        void showNextStep();

        void showCountdown(long time);

        void showMessage(String msg);
    }

    interface RegisterCaptchaModel extends BaseContract{
    }

    interface Presenter extends IPresenter<RegisterCaptchaView> {
        void sendCaptcha();//发送验证码

        void verifyCaptcha(String mobile, String validate_code, String token);//校验验证码

        void resendCaptcha(String mobile, String validate_code, String token);//重新发送验证码

        void registerWithCaptcha(String mobile, String validate_code, String token, String password);//注册
    }
}
