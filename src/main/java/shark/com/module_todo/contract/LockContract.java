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
         * Takes all lock details as strings, except lockType; dateFrom and dateTo bound the lock
         * period.
         */
        void saveLockInfo(String type, String money, String phone, String remark, int lockType,
                          String dateFrom, String dateTo);

        /**
         * Checks the code against the same type, money, phone and remark given to saveLockInfo.
         */
        void checkLockCode(String type, String money, String phone, String remark, String code);
    }
}
