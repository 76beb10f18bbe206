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
        void onCaptchaSent();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        void sendCaptcha();
        /**
         * Takes both the old and new phone, so a rebind can be checked against the current
         * account.
         */
        void requestBindCode(String oldPhone, String newPhone, String code, String remark);
        void verifyCaptcha(String type, String oldPhone, String newPhone, String captcha, String remark);
        /**
         * Same arguments as verifyCaptcha minus the captcha, so it is meant for use once
         * verification has passed.
         */
        void bindAccount(String type, String oldPhone, String newPhone, String remark);
    }
}
