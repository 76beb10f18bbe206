/*
 * Declares two form-encoded POST calls: fetch all repays for an account given in the URL path, and
 * upload a batch sent as one repays string, both signed with sign and tms.
 */
package schedule.shark.com.module_repayment.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface repayService {
    //返回所有的清单
    @FormUrlEncoded
    @POST("calendar/api/repay/all/{account_uuid}/")
    Call<repayResult> getAllRepay(@Path("account_uuid")String account_uuid, @Field("sign")String sign, @Field("tms")String tms);
    //上传批量
    @FormUrlEncoded
    @POST("calendar/api/repay/create/batch/")
    Call<repayBatchResult> updateLocalDatas(@Field("account_uuid")String account_uuid, @Field("repays")String repays, @Field("sign")String sign, @Field("tms")String tms);
}
