package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoBindPhoneContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onPhoneBound();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter<View2> {
        CalendarUserInfo getUserInfo();
        /**
         * The captcha is sent with the phone being bound and the current account.
         */
        void bindPhone(String phone, String captcha, String account, String remark);
    }
}
