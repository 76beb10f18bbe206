package shark.com.module_todo.presenter;

import android.app.Activity;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import shark.com.component_base.R;
import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.module_todo.api.UserInfoApi;
import shark.com.module_todo.api.UserInfoResult;
import shark.com.module_todo.api.UserInfoService;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.contract.TodoUserInfoContract;
import shark.com.module_todo.data.CalendarUserInfo;

public class TodoUserInfoPresenter extends BasePresenter implements TodoUserInfoContract.Presenter {

    private UserInfoApi api;
    private UserInfoService service;
    /**
     * Taken from ActivityManager's current activity on each attachView, so it points at whichever
     * activity was on top at that moment.
     */
    public Activity activity;

    /**
     * Local store behind getUserInfo and saveUserInfo; null until attachView runs.
     */
    private UserInfoStorage userInfoStore;


    @Override
    public void attachView(IView view) {
        // The cast sends generic attach calls to the View2 overload below, which does all the
        // setup; a view of any other type throws ClassCastException here.
        attachView((TodoUserInfoContract.View2) view);
    }

    @Override
    protected BaseContract createModel() {
        return createContractModel();
    }

    protected TodoUserInfoContract.Model createContractModel() {
        return null;
    }

    public void attachView(TodoUserInfoContract.View2 v) {
        // The base class stores the view first; the callbacks below later read it through the
        // inherited view field.
        super.attachView(v);
        this.activity = ActivityManager.getInstance().currentActivity();
        userInfoStore = new UserInfoStorage();
        api = UserInfoApi.getApi();
        // Every network method enqueues on this service, so calling one before attachView throws
        // NullPointerException.
        service = api.getService();
    }

    @Override
    public void saveUserInfo(CalendarUserInfo info) {
        // Writes to local storage only, with no network call; the callbacks use it to persist
        // changes the server has accepted.
        userInfoStore.saveUserInfo(info);
    }
    @Override
    public CalendarUserInfo getUserInfo() {
        return userInfoStore.getUserInfo();
    }



    @Override
    public void uploadAvatar(File file, String accountUuid, String sign, String tms) {
        // Builds a multipart/form-data body with the image file under the form name header_file,
        // carrying its own file name, plus account_uuid, sign and tms as plain text fields.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The wildcard image type is sent as the file part's content type, whatever the real image
        // format is.
        MediaType mediaType = MediaType.parse("image/*");
        builder.addFormDataPart("header_file", file.getName(), RequestBody.create(mediaType, file));
        builder.addFormDataPart("account_uuid",accountUuid);
        builder.addFormDataPart("sign", sign);
        builder.addFormDataPart("tms", tms);
        MultipartBody requestBody = builder.build();

        ((TodoUserInfoContract.View2) view).showHUD("上传中");
        // enqueue returns at once; the HUD shown above stays up until one of the two callbacks
        // dismisses it.
        service.modifyHeader(requestBody).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                ((TodoUserInfoContract.View2) view).dismissHUD();
                // Three failure layers are checked in turn: a non-2xx HTTP status, an empty body,
                // then a code other than "0". The first two show the generic network-failure
                // string and the last shows the server's own msg.
                if (response.isSuccessful()) {
                    UserInfoResult backBean = response.body();
                    if (backBean != null) {
                        if (backBean.getCode().equals("0")) {
                            CalendarUserInfo data = getUserInfo();
                            // Only the photo URL and info_id from the response are copied into the
                            // stored profile; all other stored fields keep their values.
                            data.setAccount_photo(backBean.getData().getAccount_photo());
                            data.setInfo_id(backBean.getData().getInfo_id());
                            saveUserInfo(data);
                            ((TodoUserInfoContract.View2) view).onProfileUpdated();
                        }else{
                            ((TodoUserInfoContract.View2) view).showMessage(backBean.getMsg());
                        }
                    }else{
                        ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection, which are
                // logged as an analytics event before the failure message is shown.
                UmengAnalytics.logEvent("netWorkTimeout","修改用户头像");
                ((TodoUserInfoContract.View2) view).dismissHUD();
                ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });


    }

    @Override
    public void modifyNickname(String accountUuid,String nickName,String sign, String tms) {
        ((TodoUserInfoContract.View2) view).showHUD("修改中");
        // Same flow as uploadAvatar, but the saved nickname is the captured nickName argument, so
        // what was sent is what gets stored; the response only supplies info_id.
        service.modifyInfoName(accountUuid, nickName, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                ((TodoUserInfoContract.View2) view).dismissHUD();
                if (response.isSuccessful()) {
                    UserInfoResult backBean = response.body();
                    if (backBean != null) {
                        if (backBean.getCode().equals("0")) {
                            //更新用户昵称
                            CalendarUserInfo data = getUserInfo();
                            data.setPhone_nickname(nickName);
                            data.setInfo_id(backBean.getData().getInfo_id());
                            saveUserInfo(data);
                            ((TodoUserInfoContract.View2) view).onProfileUpdated();
                        }else{
                            ((TodoUserInfoContract.View2) view).showMessage(backBean.getMsg());
                        }
                    }else{
                        ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout","修改用户名字");
                ((TodoUserInfoContract.View2) view).dismissHUD();
                ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));

            }
        });
    }

    @Override
    public void modifyGender(String accountUuid,int gender , String sign, String tms) {
        ((TodoUserInfoContract.View2) view).showHUD("修改中");
        // Same flow again: the int gender is sent as is and stored unchanged on success, together
        // with the returned info_id.
        service.modifyInfoGender(accountUuid, gender, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                ((TodoUserInfoContract.View2) view).dismissHUD();
                if (response.isSuccessful()) {
                    UserInfoResult backBean = response.body();
                    if (backBean != null) {
                        if (backBean.getCode().equals("0")) {
                            //更新用户信息
                            CalendarUserInfo data = getUserInfo();
                            data.setAccount_gender(gender);
                            data.setInfo_id(backBean.getData().getInfo_id());
                            saveUserInfo(data);
                            ((TodoUserInfoContract.View2) view).onProfileUpdated();
                        }else{
                            ((TodoUserInfoContract.View2) view).showMessage(backBean.getMsg());
                        }
                    }else{
                        ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout","修改用户性别");
                ((TodoUserInfoContract.View2) view).dismissHUD();
                ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));

            }
        });
    }

    @Override
    public void bindWx(String wxUnionid, String wxOpenid, String nickname, final String photo, final int gender, final String accountUuid, String sign, String tms) {
        //bindWx
        ((TodoUserInfoContract.View2) view).showHUD("");
        // One call sends the ids and profile fields together; the HUD is shown with empty text.
        service.bindWx(wxUnionid, wxOpenid, nickname, photo, gender, accountUuid, sign, tms).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                ((TodoUserInfoContract.View2) view).dismissHUD();
                if (response.isSuccessful()) {
                    UserInfoResult backBean = response.body();
                    if (backBean != null) {
                        // Unlike the other edits, success replaces the whole stored profile with
                        // the response data instead of patching single fields.
                        if (backBean.getCode().equals("0")) {
                            UmengAnalytics.logEvent("bindWeChat", "绑定微信成功");
                            //更新用户信息
                            userInfoStore.saveUserInfo(backBean.getData());
                            ((TodoUserInfoContract.View2) view).onProfileUpdated();
                        }else{
                            // Failure is logged under the same event name as success, with the
                            // server's msg as its value.
                            UmengAnalytics.logEvent("bindWeChat", backBean.getMsg());
                            ((TodoUserInfoContract.View2) view).showMessage(backBean.getMsg());
                        }
                    }else{
                        ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                    }
                }else{
                    ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                ((TodoUserInfoContract.View2) view).dismissHUD();
                UmengAnalytics.logEvent("netWorkTimeout","绑定微信");
                ((TodoUserInfoContract.View2) view).showMessage(getContext().getString(R.string.common_hint_net_fail));
            }
        });
    }
}
