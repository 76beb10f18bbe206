/*
 * Declares a settings contract whose presenter only reads the stored user info. The presenter is
 * typed to View, and View2 extends View without adding anything.
 */
package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoSettingContract {
    interface View extends IView {}
    interface View2 extends View {}
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View> {
        CalendarUserInfo getUserInfo();
    }
}
