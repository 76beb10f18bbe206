package shark.com.component_data.arouter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.e.a_2;

import shark.com.component_data.d_arouter.IntentKV;

/**
 * Central place for router paths and extras. Each path string must match the one declared on the
 * target screen, or navigation does nothing.
 */
public class RouterCenter implements IntentKV {


    public static void toPhoneLogin(boolean closeBtn) {
        a_2.a().a("/login/phoneactivity")
                .a("closeBtn", closeBtn)
                .j();
    }

    public static void toPhoneRegister() {
        a_2.a().a("/login/registeractivity")
                .j();
    }

    public static void toRegisterCaptcha(String phone) {
        a_2.a().a("/login/registercaptchaactivity")
                .a("phone", phone)
                .j();
    }

    public static void toNewPassword(String phone, String smsCode) {
        a_2.a().a("/login/registernewpasswordactivity")
                .a("phone", phone)
                .a("sms_code", smsCode)
                .j();
    }

    public static void toFindPassword() {
        a_2.a().a("/login/findpasswordactivity")
                .j();
    }

    public static void toFindPasswordCapthca(String phone) {
        a_2.a().a("/login/findpasswordcaptchaactivity")
                .a("phone", phone)
                .j();
    }

    public static void toFindPasswordNew(String phone, String smsCode) {
        a_2.a().a("/login/findpasswordnewactivity")
                .a("phone", phone)
                .a("sms_code", smsCode)
                .j();
    }

    public static void toUserWebView() {
        a_2.a().a("/login/webviewactivity")
                .j();
    }

    /**
     * Falls back to an empty Fragment when the path resolves to nothing, so callers never get
     * null. The same applies to the three methods below.
     */
    public static Fragment toTodoMain() {
        Fragment mFragment = (Fragment) a_2.a().a("/main/todofragment").j();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    public static Fragment toTodoCalendar() {
        Fragment mFragment = (Fragment) a_2.a().a("/main/calendarfragment").j();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    public static Fragment toTodoApplet() {
        Fragment mFragment = (Fragment) a_2.a().a("/main/appletfragment").j();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    public static Fragment toTodoSetting() {
        Fragment mFragment = (Fragment) a_2.a().a("/main/settingfragment").j();
        if (null != mFragment) {
            return mFragment;
        } else {
            return new Fragment();
        }
    }

    /**
     * The orderID argument is not passed to the target screen.
     */
    public static void toTodoAddTask(String orderID) {
        a_2.a().a("/main/addtaskactivity")
                .j();
    }

    public static void toTodoTaskDetails(int jumpId) {
        a_2.a().a("/main/taskdetailsactivity")
                .a("jumpId", jumpId)
                .j();
    }







    /**
     * 登录主页
     */
    public static void toLoginMain() {
        // Starts the screen without a request code, so no result comes back to the caller.
        a_2.a().a("/login/loginmainactivity")
                .j();
    }

    /**
     * 网页
     */
    public static void toWebView(String mianUrl) {
        // The extra key is "mainUrl", which the target screen must read under that name.
        a_2.a().a("/webview/webviewactivityca")
                .a("mainUrl", mianUrl)
                .j();
    }

    /**
     * 日历表列表
     */
    public static void toCalendarActiviy() {
        a_2.a().a("/main/calendaractivity")
                .j();
    }

    /**
     * 用户信息
     */
    public static void toUserInfo() {
        a_2.a().a("/main/userinfoactivity")
                .j();
    }
    
    /**
     * 修改密码
     */
    public static void toModifyPwd() {
        a_2.a().a("/main/modifypwdactivity")
                .j();
    }

    /**
     * 白名单
     */
    public static void toWhiteList() {
        a_2.a().a("/main/whitelistactivity")
                .j();
    }
    
    /**
     * 帮助
     */
    public static void toHelp() {
        a_2.a().a("/main/helpactivity")
                .j();
    }

    /**
     * 绑定手机页
     */
    public static void toBindPhone() {
        a_2.a().a("/main/bindphoneactivity")
                .j();
    }

    /**
     * 绑定验证码页
     */
    public static void toBindCaptcha(Activity activity, String phone) {
        // Started with request code 1, so the result arrives in the calling activity's
        // onActivityResult. The same holds for the other activity-taking methods below that pass
        // 1.
        a_2.a().a("/main/bindcaptchactivity")
                .a("phone", phone)
                .a(activity, 1);
    }

    /**
     * 绑定新密码页
     */
    public static void toBindNewPwd(Activity activity, String phone, String smsCode) {
        a_2.a().a("/main/bindnewpwdctivity")
                .a("phone", phone)
                .a("sms_code", smsCode)
                .a(activity, 1);
    }

    /**
     * 更换手机号：验证界面
     */
    public static void toReplacePhone(Activity activity, String phone) {
        a_2.a().a("/main/replacephonectivity")
                .a("phone", phone)
                .a(activity, 1);
    }

    /**
     * 更换手机号：输入手机号
     */
    public static void toInputPhone(Activity activity, String phone) {
        a_2.a().a("/main/replacephoneinputctivity")
                .a("phone", phone)
                .a(activity, 1);
    }

    /**
     * 更换手机号：验证码输入
     */
    public static void toReplaceCaptcha(Activity activity, String phone) {
        a_2.a().a("/main/replacephonecaptchactivity")
                .a("phone", phone)
                .a(activity, 1);
    }

    /**
     * 更换手机号：输入新密码
     */
    public static void toReplaceNewPwd(Activity activity, String phone, String smsCode) {
        // Uses the same path as toReplaceCaptcha, with an extra sms_code added.
        a_2.a().a("/main/replacephonecaptchactivity")
                .a("phone", phone)
                .a("sms_code", smsCode)
                .a(activity, 1);
    }

    /**
     * TodoList
     */
    public static void toTodoAddTask(long starttime) {
        // Overload of toTodoAddTask; this one passes the start time under "add_view_starttime".
        a_2.a().a("/main/addtaskactivity")
                .a("add_view_starttime", starttime)
                .j();
    }

    /*还款规划*/
    public static void toRepayment(String repaymentSign) {
        // The value goes out under the key "account_uuid", whatever the parameter name says.
        a_2.a().a("/repayment/repaymentactivity")
                .a("account_uuid", repaymentSign)
                .j();
    }

    public static void toRepaymentAddlist() {
        a_2.a().a("/repayment/repaymentaddlistactivity")
                .j();
    }

    public static void toRepaymentAdd(Activity activity, int seltype) {
        a_2.a().a("/repayment/repaymentaddactivity")
                .a("seltype", seltype)
                .a(activity, 1);
    }

    public static void toRepaymentDetails(int onlyId) {
        a_2.a().a("/repayment/repaymentdetailsactivity")
                .a("onlyId", onlyId)
                .j();
    }

    public static void toRepaymentAbout() {
        a_2.a().a("/repayment/repaymentaboutactivity")
                .j();
    }

    public static void toLockView() {
        a_2.a().a("/main/lockviewactivity")
                .j();
    }

    public static void toNetWorkWarning() {
        a_2.a().a("/main/networkwarningactivity")
                .j();
    }

    public static void toYinsi() {
        a_2.a().a("/main/yinsiactivity")
                .j();
    }




    /**
     * The caller chooses the request code, unlike the fixed 1 used elsewhere.
     */
    public static void toRemoveAccount(Activity activity, int requestCode) {
        a_2.a().a("/user/removeaccount").a(activity, requestCode);
    }

    public static void toRemoveAccountConfirm(Activity activity, int requestCode) {
        a_2.a().a("/user/removeaccount_confirm").a(activity, requestCode);
    }

}
