/*
 * Declares the MVP pieces for the profile screen. The presenter reads and saves the stored user
 * info, binds a WeChat account, changes the nickname or gender, and uploads an avatar file. The
 * view shows messages and hears when the profile has been updated.
 */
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
    /**
     * This presenter uses the raw IPresenter type, so nothing ties it to View2 at compile time,
     * unlike the other contracts here.
     */
    interface Presenter extends IPresenter {
        CalendarUserInfo getUserInfo();
        /**
         * Binds the WeChat account given by its profile to the signed-in account.
         */
        void bindWx(String wxUnionid, String wxOpenid, String nickname, String photo, int gender,
                           String accountUuid, String sign, String tms);
        void modifyNickname(String accountUuid, String nickname, String sign, String tms);
        void modifyGender(String accountUuid, int gender, String sign, String tms);
        void saveUserInfo(CalendarUserInfo userInfo);
        /**
         * Sends the picture as the multipart header_file part.
         */
        void uploadAvatar(File file, String accountUuid, String sign, String tms);
    }
}
