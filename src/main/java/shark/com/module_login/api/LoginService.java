/*
 * Declares the account endpoints as form-encoded POST requests. Each returns an unexecuted Call of
 * LoginResult that the caller runs with execute or enqueue. Every request sends sign and tms
 * fields alongside its own parameters. Java parameter names match the form field names.
 */
package shark.com.module_login.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * First step of phone registration; registerMobileSubmit completes it with a password and an
     * SMS code.
     */
    @FormUrlEncoded
    @POST("calendar/account/regist/mobile/")
    Call<LoginResult> registerMobile(@Field("phone") String phone,
                                     @Field("sign") String sign,
                                     @Field("tms") String tms);

    /**
     * Password login sends the plain pwd field together with phone, sign and tms.
     */
    @FormUrlEncoded
    @POST("calendar/account/login/mobile/")
    Call<LoginResult> loginMobile(@Field("phone") String phone,
                                  @Field("pwd") String pwd,
                                  @Field("sign") String sign,
                                  @Field("tms") String tms);

    /**
     * Password recovery has the same two-step shape: this call sends only the phone, and
     * findPwdSubmit then sends pwd and sms_code.
     */
    @FormUrlEncoded
    @POST("calendar/account/find/pwd/")
    Call<LoginResult> findPwd(@Field("phone") String phone,
                              @Field("sign") String sign,
                              @Field("tms") String tms);


    @FormUrlEncoded
    @POST("calendar/account/find/pwd/submit/")
    Call<LoginResult> findPwdSubmit(@Field("phone") String phone,
                                    @Field("pwd") String pwd,
                                    @Field("sms_code") String sms_code,
                                    @Field("sign") String sign,
                                    @Field("tms") String tms);

    @FormUrlEncoded
    @POST("calendar/account/regist/mobile/submit/")
    Call<LoginResult> registerMobileSubmit(@Field("phone") String phone,
                                           @Field("pwd") String pwd,
                                           @Field("sms_code") String sms_code,
                                           @Field("sign") String sign,
                                           @Field("tms") String tms);

    /**
     * Checks an SMS code for a phone without setting a password.
     */
    @FormUrlEncoded
    @POST("calendar/account/sms/verify/")
    Call<LoginResult> smsVerify(@Field("phone") String phone,
                                @Field("sms_code") String sms_code,
                                @Field("sign") String sign,
                                @Field("tms") String tms);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("calendar/account/login/third_wx/")
    Call<LoginResult> loginThirdWx(@Field("wx_unionid") String wx_unionid,
                                   @Field("wx_openid") String wx_openid,
                                   @Field("nickname") String nickname,
                                   @Field("photo") String photo,
                                   @Field("gender") int gender,
                                   @Field("sign") String sign,
                                   @Field("tms") String tms);

}
