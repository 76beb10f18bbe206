/*
 * Declares the MVP pieces for binding a phone and setting a new password. The view shows messages
 * and hears when the reset succeeds, the model is empty, and the presenter reads the stored user
 * info and sends the reset with the SMS code.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoBindNewPwdContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onPasswordReset();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        /**
         * Binds the phone with its SMS code and sets the password (pwd, sent encrypted).
         */
        void resetPassword(String accountUuid, String phone, String smsCode, String pwd, String sign, String tms);
    }
}
