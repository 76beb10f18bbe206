/*
 * Declares the MVP pieces for removing an account. The view shows messages and hears of a
 * successful removal, the model declares nothing, and the presenter, typed to that view, reads and
 * saves the stored user info and sends the removal request.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface RemoveAccountContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onRemoveSuccess();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        void saveUserInfo(CalendarUserInfo userInfo);
        /**
         * The device id fills both android id fields of the request.
         */
        void removeAccount(String uid, String tms, String androidId, String sign);
    }
}
