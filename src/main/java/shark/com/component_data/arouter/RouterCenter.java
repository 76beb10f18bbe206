/*
 * Gathers screen jumps between modules behind static methods that build an ARouter path, attach
 * extras and navigate, so modules open each other's screens without compile-time references.
 * Methods that take an Activity start the target for a result, and the caller's onActivityResult
 * receives it. The fragment getters ask ARouter for a fragment instance instead of starting a
 * screen. Paths and extra keys are plain strings that must match what the target registers and
 * reads.
 */
package shark.com.component_data.arouter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import shark.com.component_data.d_arouter.IntentKV;

public class RouterCenter implements IntentKV {


    /**
     * The closeBtn flag reaches the phone-login screen as a boolean extra under the key closeBtn.
     */
    public static void toPhoneLogin(boolean closeBtn) {
        ARouter.getInstance().build("/login/phoneactivity")
                .withBoolean("closeBtn", closeBtn)
                .navigation();
    }

    public static void toPhoneRegister() {
        ARouter.getInstance().build("/login/registeractivity")
                .navigation();
    }

    /**
     * The phone number from the previous step is carried forward under the key phone so the
     * captcha screen can use it.
     */
    public static void toRegisterCaptcha(String phone) {
        ARouter.getInstance().build("/login/registercaptchaactivity")
                .withString("phone", phone)
                .navigation();
    }

    /**
     * Both phone and sms_code travel on, mirroring the phone and sms_code fields that
     * registerMobileSubmit in LoginService sends together with the new pwd.
     */
    public static void toNewPassword(String phone, String smsCode) {
        ARouter.getInstance().build("/login/registernewpasswordactivity")
                .withString("phone", phone)
                .withString("sms_code", smsCode)
                .navigation();
    }

    public static void toFindPassword() {
        ARouter.getInstance().build("/login/findpasswordactivity")
                .navigation();
    }

    public static void toFindPasswordCapthca(String phone) {
        ARouter.getInstance().build("/login/findpasswordcaptchaactivity")
                .withString("phone", phone)
                .navigation();
    }

    /**
     * Carries the same two extras as toNewPassword, matching the fields of findPwdSubmit.
     */
    public static void toFindPasswordNew(String phone, String smsCode) {
        ARouter.getInstance().build("/login/findpasswordnewactivity")
                .withString("phone", phone)
                .withString("sms_code", smsCode)
                .navigation();
    }

    public static void toUserWebView() {
        ARouter.getInstance().build("/login/webviewactivity")
                .navigation();
    }

    public static Fragment toTodoMain() {
        // navigation() returns the instance ARouter creates for a fragment route, or null when the
        // route is not found; the cast throws ClassCastException if the registered target is not a
        // support Fragment.
        Fragment mFragment = (Fragment) ARouter.getInstance().build("/main/todofragment").navigation();
        if (null != mFragment) {
            return mFragment;
        } else {
            // Falls back to a blank Fragment so a tab host never receives null; the calendar,
            // applet and setting getters below follow the same rule.
            return new Fragment();
        }
    }

    public static Fragment toTodoCalendar() {
        Fragment mFragment = (Fragment) ARouter.getInstance().build("/main/calendarfragment").navigation();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    public static Fragment toTodoApplet() {
        Fragment mFragment = (Fragment) ARouter.getInstance().build("/main/appletfragment").navigation();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    public static Fragment toTodoSetting() {
        Fragment mFragment = (Fragment) ARouter.getInstance().build("/main/settingfragment").navigation();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    /**
     * Opens add-task with no extras at all; the long overload further down is the one that sets
     * add_view_starttime.
     */
    public static void toTodoAddTask(String orderID) {
        ARouter.getInstance().build("/main/addtaskactivity")
                .navigation();
    }

    /**
     * jumpId is the only extra the details screen gets, sent as an int.
     */
    public static void toTodoTaskDetails(int jumpId) {
        ARouter.getInstance().build("/main/taskdetailsactivity")
                .withInt("jumpId", jumpId)
                .navigation();
    }







    /**
     * 登录主页
     */
    public static void toLoginMain() {
        ARouter.getInstance().build("/login/loginmainactivity")
                .navigation();
    }

    /**
     * 网页
     */
    public static void toWebView(String mainUrl) {
        // mainUrl is handed over unchanged; this route sits in the webview group, separate from
        // the /login/webviewactivity route used by toUserWebView.
        ARouter.getInstance().build("/webview/webviewactivityca")
                .withString("mainUrl", mainUrl)
                .navigation();
    }

    /**
     * 日历表列表
     */
    public static void toCalendarActiviy() {
        ARouter.getInstance().build("/main/calendaractivity")
                .navigation();
    }

    /**
     * 用户信息
     */
    public static void toUserInfo() {
        ARouter.getInstance().build("/main/userinfoactivity")
                .navigation();
    }
    
    /**
     * 修改密码
     */
    public static void toModifyPwd() {
        ARouter.getInstance().build("/main/modifypwdactivity")
                .navigation();
    }

    /**
     * 白名单
     */
    public static void toWhiteList() {
        ARouter.getInstance().build("/main/whitelistactivity")
                .navigation();
    }
    
    /**
     * 帮助
     */
    public static void toHelp() {
        ARouter.getInstance().build("/main/helpactivity")
                .navigation();
    }

    /**
     * 绑定手机页
     */
    public static void toBindPhone() {
        ARouter.getInstance().build("/main/bindphoneactivity")
                .navigation();
    }

    /**
     * 绑定验证码页
     */
    public static void toBindCaptcha(Activity activity, String phone) {
        // navigation(activity, 1) starts the screen with startActivityForResult and request code
        // 1, so the result comes back to this activity's onActivityResult; the binding,
        // phone-replacement and repayment-add jumps below all use 1 as well, so a caller cannot
        // tell them apart by code alone.
        ARouter.getInstance().build("/main/bindcaptchactivity")
                .withString("phone", phone)
                .navigation(activity, 1);
    }

    /**
     * 绑定新密码页
     */
    public static void toBindNewPwd(Activity activity, String phone, String smsCode) {
        ARouter.getInstance().build("/main/bindnewpwdctivity")
                .withString("phone", phone)
                .withString("sms_code", smsCode)
                .navigation(activity, 1);
    }

    /**
     * 更换手机号：验证界面
     */
    public static void toReplacePhone(Activity activity, String phone) {
        ARouter.getInstance().build("/main/replacephonectivity")
                .withString("phone", phone)
                .navigation(activity, 1);
    }

    /**
     * 更换手机号：输入手机号
     */
    public static void toInputPhone(Activity activity, String phone) {
        ARouter.getInstance().build("/main/replacephoneinputctivity")
                .withString("phone", phone)
                .navigation(activity, 1);
    }

    /**
     * 更换手机号：验证码输入
     */
    public static void toReplaceCaptcha(Activity activity, String phone) {
        ARouter.getInstance().build("/main/replacephonecaptchactivity")
                .withString("phone", phone)
                .navigation(activity, 1);
    }

    /**
     * 更换手机号：输入新密码
     */
    public static void toReplaceNewPwd(Activity activity, String phone, String smsCode) {
        // Shares route and extras with toBindNewPwd, so one screen serves both the binding and the
        // phone-replacement flow.
        ARouter.getInstance().build("/main/bindnewpwdctivity")
                .withString("phone", phone)
                .withString("sms_code", smsCode)
                .navigation(activity, 1);
    }

    /**
     * TodoList
     */
    public static void toTodoAddTask(long starttime) {
        // Same route as the String overload; only this one passes starttime as a long extra keyed
        // add_view_starttime.
        ARouter.getInstance().build("/main/addtaskactivity")
                .withLong("add_view_starttime", starttime)
                .navigation();
    }

    /*还款规划*/
    public static void toRepayment(String accountUuid) {
        // account_uuid goes as a string extra under the same key name the LoginService calls use.
        ARouter.getInstance().build("/repayment/repaymentactivity")
                .withString("account_uuid", accountUuid)
                .navigation();
    }

    public static void toRepaymentAddlist() {
        ARouter.getInstance().build("/repayment/repaymentaddlistactivity")
                .navigation();
    }

    /**
     * seltype is sent as an int extra, and the add screen's result returns with request code 1.
     */
    public static void toRepaymentAdd(Activity activity, int seltype) {
        ARouter.getInstance().build("/repayment/repaymentaddactivity")
                .withInt("seltype", seltype)
                .navigation(activity, 1);
    }

    public static void toRepaymentDetails(int onlyId) {
        ARouter.getInstance().build("/repayment/repaymentdetailsactivity")
                .withInt("onlyId", onlyId)
                .navigation();
    }

    public static void toRepaymentAbout() {
        ARouter.getInstance().build("/repayment/repaymentaboutactivity")
                .navigation();
    }

    /**
     * Reached from LockUtil.toLockView when an armed check finds a stored pattern.
     */
    public static void toLockView() {
        ARouter.getInstance().build("/main/lockviewactivity")
                .navigation();
    }

    public static void toNetWorkWarning() {
        ARouter.getInstance().build("/main/networkwarningactivity")
                .navigation();
    }

    public static void toYinsi() {
        ARouter.getInstance().build("/main/yinsiactivity")
                .navigation();
    }




    /**
     * Unlike the other for-result jumps, the caller chooses the request code here and in
     * toRemoveAccountConfirm.
     */
    public static void toRemoveAccount(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/removeaccount").navigation(activity, requestCode);
    }

    public static void toRemoveAccountConfirm(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/removeaccount_confirm").navigation(activity, requestCode);
    }

}
