package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Contract for the first registration step, submitting the phone number before the code page.
 */
public interface PhoneRegisterContract {

    interface PhoneRegisterView extends IView {
        void showNextStep();

        void showMessage(String msg);
    }

    interface PhoneRegisterModel extends BaseContract {
    }

    interface Presenter extends IPresenter<PhoneRegisterView> {
        void submitRegister(String phone, String sign, String tms);//提交注册
    }
}
