/*
 * Presenter for the find-password captcha screen; it only binds a view and records the activity
 * that is current at that moment, and sends no requests of its own.
 */
package shark.com.module_login.presenter;

import android.app.Activity;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ActivityManager;
import shark.com.module_login.contract.FindPasswordCaptchaContract;

public class FindPasswordCaptchaPresenter extends BasePresenter implements FindPasswordCaptchaContract.Presenter {

    public Activity activity;

    @Override
    protected BaseContract createModel() {
        return getModel();
    }

    /**
     * Returns null, so createModel hands the base class no model unless a subclass overrides this.
     */
    protected FindPasswordCaptchaContract.FindPasswordCaptchaModel getModel() {
        return null;
    }

    /**
     * The cast makes Java pick the typed overload below rather than recurse; a view of any other
     * type throws ClassCastException.
     */
    @Override
    public void attachView(IView view) {
        attachView((FindPasswordCaptchaContract.FindPasswordCaptchaView) view);
    }

    public void attachView(FindPasswordCaptchaContract.FindPasswordCaptchaView view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
    }

}
