/*
 * Declares the MVP pieces for binding a phone. The presenter reads the stored user info and asks
 * for an SMS code, and the view either shows a message or hears that the code was sent.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoBindPhoneContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onCodeSent();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        /**
         * Asks for an SMS code for the phone being bound to the account.
         */
        void bindPhone(String accountUuid, String phone, String sign, String tms);
    }
}
