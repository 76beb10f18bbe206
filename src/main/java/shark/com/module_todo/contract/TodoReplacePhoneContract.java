/*
 * Declares the MVP pieces for the first step of changing the bound phone. The presenter reads the
 * stored user info and sends the account password, and the view shows messages or the user info it
 * is given.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoReplacePhoneContract {
    interface View2 extends IView {
        void showMessage(String message);
        void showUserInfo(CalendarUserInfo userInfo);
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        /**
         * First step of a phone change: confirms the account password (pwd, sent encrypted).
         */
        void replacePhone(String accountUuid, String pwd, String sign, String tms);
    }
}
