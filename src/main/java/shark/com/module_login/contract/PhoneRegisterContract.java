package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Contract for the first registration step, submitting mobile and code before the password page.
 */
public interface PhoneRegisterContract {

    interface PhoneRegisterView extends IView {
        void showNextStep();

        void showMessage(String msg);
    }

    interface PhoneRegisterModel extends BaseContract {
    }

    interface Presenter extends IPresenter<PhoneRegisterView> {
        void submitRegister(String mobile, String validate_code, String token);//提交注册
    }
}
