/*
 * Declares the account HTTP calls as Retrofit form posts: phone or WeChat login, SMS verification,
 * registration, password recovery, unlock and user-info sync. Each method sends its arguments as
 * URL-encoded fields, always including sign and tms, to a path relative to the base URL set in
 * LoginApi. Each returns a Call<LoginResult> that sends nothing until execute or enqueue is
 * invoked. Because Call is Retrofit's built-in return type, the RxJava2 adapter registered in
 * LoginApi is not used by these methods.
 */
package shark.com.component_data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /*手机号登录*/
    @FormUrlEncoded
    @POST("calendar/account/login/mobile/")
    Call<LoginResult> loginMobile(@Field("phone") String phone, @Field("pwd") String pwd, @Field("sign") String sign, @Field("tms") String tms);

    /*短信验证码校验*/
    @FormUrlEncoded
    @POST("calendar/account/sms/verify/")
    Call<LoginResult> smsVerify(@Field("phone") String phone, @Field("sms_code") String smsCode, @Field("sign") String sign, @Field("tms") String tms);

    /*手机号注册*/
    @FormUrlEncoded
    @POST("calendar/account/regist/mobile/")
    Call<LoginResult> registerMobile(@Field("phone") String phone, @Field("sign") String sign, @Field("tms") String tms);

    /*手机号注册提交：上传密码和验证码*/
    @FormUrlEncoded
    @POST("calendar/account/regist/mobile/submit/")
    Call<LoginResult> registerMobileSubmit(@Field("phone") String phone, @Field("pwd") String pwd, @Field("sms_code") String smsCode, @Field("sign") String sign, @Field("tms") String tms);

    /*手机号找回密码*/
    @FormUrlEncoded
    @POST("calendar/account/find/pwd/")
    Call<LoginResult> findPwd(@Field("phone") String phone, @Field("sign") String sign, @Field("tms") String tms);

    /*手机号找回密码提交：上传新密码和验证码*/
    @FormUrlEncoded
    @POST("calendar/account/find/pwd/submit/")
    Call<LoginResult> findPwdSubmit(@Field("phone") String phone, @Field("pwd") String pwd, @Field("sms_code") String smsCode, @Field("sign") String sign, @Field("tms") String tms);

    /*第三方微信登录*/
    @FormUrlEncoded
    @POST("calendar/account/login/third_wx/")
    Call<LoginResult> loginThirdWx(@Field("wx_unionid") String wxUnionid, @Field("wx_openid") String wxOpenid, @Field("nickname") String nickname, @Field("photo") String photo,
                                   @Field("gender") int gender, @Field("sign") String sign, @Field("tms") String tms);

    /*帐号解锁密码*/
    @FormUrlEncoded
    @POST("calendar/account/unlock/pwd/")
    Call<LoginResult> unlockPwd(@Field("account_uuid") String accountUuid, @Field("phone") String phone, @Field("pwd") String pwd, @Field("sign") String sign, @Field("tms") String tms);

    /*同步用户信息：info_id、pwd_id 为本地保存的版本*/
    @FormUrlEncoded
    @POST("calendar/account/info/")
    Call<LoginResult> fetchUserInfo(@Field("account_uuid") String accountUuid, @Field("info_id") int infoId, @Field("pwd_id") int pwdId, @Field("sign") String sign, @Field("tms") String tms);

}
