package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoBindCaptchContract {
    interface View2 extends IView {
        /**
         * Receives the remaining seconds of the resend countdown after a captcha is sent.
         */
        void onCountdownTick(long seconds);
        void showMessage(String message);
        void onCaptchaVerified();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        void sendCaptcha();
        /**
         * Asks for an SMS code for binding the phone to the account.
         */
        void requestBindCode(String accountUuid, String phone, String sign, String tms);
        void verifyCaptcha(String accountUuid, String phone, String smsCode, String sign, String tms);
        /**
         * Checks an SMS code for a phone without an account id.
         */
        void verifySmsCode(String phone, String smsCode, String sign, String tms);
    }
}
