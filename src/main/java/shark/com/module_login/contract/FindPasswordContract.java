package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

/**
 * Contract for the first find-password step: the presenter sends the phone for an SMS code, and the view
 * advances or shows a message.
 */
public interface FindPasswordContract {

    interface FindPasswordView extends IView {
        /**
         * Called only when the server answers with code "0".
         */
        void showNextStep();

        void showMessage(String msg);
    }

    interface FindPasswordModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
        //找回密码提交校验
        void findPassword(String phone, String sign, String tms);
    }
}
