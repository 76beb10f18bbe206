/*
 * Declares the account calls: binding and changing a phone, binding wx, editing nickname or
 * gender, changing the password, verifying an SMS code and uploading a header image. Retrofit
 * turns each method into a POST on a path relative to the base URL set in UserInfoApi. Every
 * method returns an unsent Call of UserInfoResult, which the caller must execute or enqueue. Every
 * method except modifyHeader is form-encoded, and each of those ends with sign and tms fields that
 * the caller supplies.
 */
package shark.com.module_todo.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * modifyInfoName and modifyInfoGender share one path and differ only in which field they send, so
 * each request carries a single profile change. Gender travels as an int form value, while every
 * other field here is a string. Retrofit leaves out any form field whose value is null.
 */
public interface UserInfoService {

    //bind/phone/submit/
    @FormUrlEncoded
    @POST("calendar/account/bind/phone/submit/")
    Call<UserInfoResult> bingPhoneSubmit(@Field("account_uuid")String account_uuid,
                                         @Field("phone")String phone,
                                         @Field("sms_code")String sms_code,
                                         @Field("pwd")String pwd,
                                         @Field("sign")String sign,
                                         @Field("tms")String tms);

    //bind/phone/
    @FormUrlEncoded
    @POST("calendar/account/bind/phone/")
    Call<UserInfoResult> modifyBingPhone(@Field("account_uuid")String account_uuid,
                                         @Field("phone")String phone,
                                         @Field("sign")String sign,
                                         @Field("tms")String tms);

    //bind/phone/modify/submit/
    @FormUrlEncoded
    @POST("calendar/account/bind/phone/modify/submit/")
    Call<UserInfoResult> modifyBingPhoneSubmit(@Field("account_uuid")String account_uuid,
                                               @Field("phone")String phone,
                                               @Field("sms_code")String sms_code,
                                               @Field("sign")String sign,
                                               @Field("tms")String tms);

    //bind/wx
    @FormUrlEncoded
    @POST("calendar/account/bind/wx/")
    Call<UserInfoResult> bindWx(@Field("wx_unionid")String wx_unionid,
                                @Field("wx_openid")String wx_openid,
                                @Field("nickname")String nickname,
                                @Field("photo")String photo,
                                @Field("gender")int gender,
                                @Field("account_uuid")String account_uuid,
                                @Field("sign")String sign,
                                @Field("tms")String tms);

    //modify/info  修改用户名
    @FormUrlEncoded
    @POST("calendar/account/modify/info/")
    Call<UserInfoResult> modifyInfoName(@Field("account_uuid")String account_uuid,
                                @Field("nickname")String nickname,
                                @Field("sign")String sign,
                                @Field("tms")String tms);

    //modify/info  修改用户性别
    @FormUrlEncoded
    @POST("calendar/account/modify/info/")
    Call<UserInfoResult> modifyInfoGender(@Field("account_uuid")String account_uuid,
                                        @Field("gender")int gender,
                                        @Field("sign")String sign,
                                        @Field("tms")String tms);

    //modify/pwd
    @FormUrlEncoded
    @POST("calendar/account/modify/pwd/")
    Call<UserInfoResult> modifyPwd(@Field("account_uuid")String account_uuid,
                                   @Field("phone")String phone,
                                   @Field("old_pwd")String old_pwd,
                                   @Field("new_pwd")String new_pwd,
                                   @Field("sign")String sign,
                                   @Field("tms")String tms);

    /**
     * Unlike the other form calls, this one carries no account_uuid, only the phone and code, so
     * it can be made before an account id is known.
     */
    @FormUrlEncoded
    @POST("calendar/account/sms/verify/")
    Call<UserInfoResult> smsVerify(@Field("phone")String phone,
                                   @Field("sms_code")String sms_code,
                                   @Field("sign")String sign,
                                   @Field("tms")String tms);

    //modify/header
    @POST("calendar/account/modify/header/")
    Call<UserInfoResult> modifyHeader(@Body RequestBody headerImg);

    /**
     * Sends the account id and pwd to the phone modify path. modifyBingPhoneSubmit posts to the
     * same path plus submit/, sending phone and sms_code instead of pwd. modifyHeader, by
     * contrast, takes a prebuilt RequestBody whose content type the caller sets.
     */
    @FormUrlEncoded
    @POST("calendar/account/bind/phone/modify/")
    Call<UserInfoResult> modifyPhone(@Field("account_uuid")String account_uuid,
                                     @Field("pwd")String pwd,
                                     @Field("sign")String sign,
                                     @Field("tms")String tms);

}
