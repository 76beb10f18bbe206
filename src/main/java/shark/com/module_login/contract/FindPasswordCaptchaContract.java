/*
 * Declares the empty view, model and presenter types of the find-password captcha screen; none
 * adds a method to its base interface.
 */
package shark.com.module_login.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

public interface FindPasswordCaptchaContract {

    interface FindPasswordCaptchaView extends IView {
    }

    interface FindPasswordCaptchaModel extends BaseContract {
    }

    interface Presenter extends IPresenter {
    }
}
