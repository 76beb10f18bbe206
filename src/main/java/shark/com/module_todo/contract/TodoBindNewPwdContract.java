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
         * Takes both pwd and oldPwd plus a verification code, so either form of check can be
         * supplied.
         */
        void resetPassword(String type, String phone, String pwd, String oldPwd, String code, String remark);
    }
}
