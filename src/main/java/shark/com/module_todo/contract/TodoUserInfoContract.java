package shark.com.module_todo.contract;

import java.io.File;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.module_todo.data.CalendarUserInfo;

public interface TodoUserInfoContract {
    interface View2 extends IView {
        void showMessage(String message);
        void onProfileUpdated();
    }
    interface Model extends BaseContract {}
    interface Presenter extends IPresenter {
        CalendarUserInfo getUserInfo();
        /**
         * Combines the fields of updateProfileBasic and updateProfileDetail into one call.
         */
        void updateProfile(String type, String phone, String captcha, String account, int accountType,
                           String nickname, String link, String remark);
        void updateProfileBasic(String type, String nickname, String captcha, String account);
        void updateProfileDetail(String link, int accountType, String account, String remark);
        void saveUserInfo(CalendarUserInfo userInfo);
        /**
         * accountType is a String here but an int in updateProfile and updateProfileDetail.
         */
        void uploadAvatar(File file, String accountType, String account, String remark);
    }
}
