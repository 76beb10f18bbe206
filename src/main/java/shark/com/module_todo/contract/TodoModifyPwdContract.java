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
         * newPwd and confirmPwd are passed separately so the presenter can check they match.
         */
        void modifyPassword(String type, String newPwd, String confirmPwd, String oldPwd, String remark, String phone);
    }
}
