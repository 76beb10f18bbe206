/*
 * Declares the record calls against the calendar API: fetching all of an account's records,
 * creating one record, deleting one, uploading many at once, and clearing an account. Each is a
 * form-encoded POST that Retrofit builds on the base URL from recordApi and returns as an unsent
 * Call. The caller supplies sign and tms with every call.
 */
package shark.com.module_todo.api;

import com.fennovo.common.net.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getAllRecord places account_uuid in the URL path, which Retrofit URL-encodes, while every other
 * call sends ids as form fields. createNewRecord takes every value as a string, including the
 * times and all_day, so the caller formats them. updateLocalDatas likewise sends all records as
 * one string in the records field. removeAccount fills both an android_Id field and an androidId
 * field, from android_Id_kong and android_Id respectively.
 */
public interface recordService {

    //record/all  请求全部数据
    @FormUrlEncoded
    @POST("calendar/api/record/all/{account_uuid}/")
    Call<recordResult> getAllRecord(@Path("account_uuid")String account_uuid,
                                    @Field("sign")String sign,
                                    @Field("tms")String tms);

    //record/create  创建日程
    @FormUrlEncoded
    @POST("calendar/api/record/create/")
    Call<createModifyResult> createNewRecord(@Field("account_uuid")String account_uuid,
                                             @Field("record_uuid")String record_uuid,
                                             @Field("client_uuid")String client_uuid,
                                             @Field("type")String type,
                                             @Field("title")String title,
                                             @Field("remark")String remark,
                                             @Field("start_time")String start_time,
                                             @Field("end_time")String end_time,
                                             @Field("repeat")String repeat,
                                             @Field("notify_time")String notify_time,
                                             @Field("all_day")String all_day,
                                             @Field("repeat_endtime")String repeat_endtime,
                                             @Field("sign")String sign,
                                             @Field("tms")String tms);

    //record/del  删除日程
    @FormUrlEncoded
    @POST("calendar/api/record/del/")
    Call<createModifyResult> delRecord(@Field("account_uuid")String account_uuid,
                                       @Field("record_uuid")String record_uuid,
                                       @Field("sign")String sign,
                                       @Field("tms")String tms);

    //record/create/batch  批量上传日程
    @FormUrlEncoded
    @POST("calendar/api/record/create/batch/")
    Call<createBatchResult> updateLocalDatas(@Field("account_uuid")String account_uuid,
                                                              @Field("records")String records,
                                                              @Field("sign")String sign,
                                                              @Field("tms")String tms);

    //注销
    @FormUrlEncoded
    @POST("calendar/account/clear_d/")
    Call<BaseResponse> removeAccount(@Field("uid")String uid,
                                   @Field("tms")String tms,
                                   @Field("android_Id")String android_Id_kong,
                                   @Field("androidId")String android_Id,
                                   @Field("sign")String sign);

}
