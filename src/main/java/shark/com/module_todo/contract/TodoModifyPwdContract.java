/*
 * Declares the MVP pieces for changing the password. The presenter reads the stored user info and
 * sends the old and new passwords, and the view either shows a message or hears that the change
 * went through.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoModifyPwdContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onPasswordModified();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        /**
         * Both passwords are sent encrypted; success updates the stored pwd_id.
         */
        void modifyPassword(String accountUuid, String phone, String oldPwd, String newPwd, String sign, String tms);
    }
}
