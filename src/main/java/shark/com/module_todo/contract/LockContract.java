package shark.com.module_todo.contract;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;

public interface LockContract {
    interface View2 extends IView {
        void showMessage(String message);
    }

    interface Model extends BaseContract {
    }

    interface Presenter extends IPresenter<View2> {
        /**
         * Signs in with the WeChat account (third_wx) to confirm the user before the lock is reset.
         */
        void loginWithWx(String wxUnionid, String wxOpenid, String nickname, String photo, int gender,
                          String sign, String tms);

        /**
         * Unlocks with the account password (unlock/pwd); pwd is sent encrypted.
         */
        void checkLockCode(String accountUuid, String phone, String pwd, String sign, String tms);
    }
}
