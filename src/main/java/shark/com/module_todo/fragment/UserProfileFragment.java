/*
 * Shows and edits the signed-in user's profile. It reads the cached user info from the presenter
 * to fill the id, name, avatar, gender, phone and WeChat rows, and turns row taps into dialogs,
 * routes or presenter calls. The gender, nickname, avatar and WeChat-bind requests each sign a
 * list of values that ends with a millisecond timestamp via SignUtil.sign, and pass that same
 * timestamp to the presenter. Avatar images reach the upload either through a UCrop step (request
 * codes 1, 2 and the crop code) or straight from the picture selector (code 188). The rows are
 * redrawn by onProfileUpdated, which runs in initView, on the MY_INFO_UPDATE_DATA event and as the
 * View2 callback.
 */
package shark.com.module_todo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.AppUtils;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.MapUtils;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoUserInfoContract;
import shark.com.module_todo.contract.TodoUserInfoContract.Presenter;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.TodoUserInfoPresenter;
import shark.com.module_todo.widget.AvatarDialog;
import shark.com.module_todo.widget.GenderDialog;
import shark.com.module_todo.widget.PhoneDialog;

public class UserProfileFragment extends MvpFragment implements View.OnClickListener, IntentKV, TodoUserInfoContract.View2 {


    /**
     * These fields are set by UserProfileFragment_ViewBinding, and unbind sets them back to null.
     */
    @BindView(R2.id.logout)
    FrameLayout mLogoutLayout;
    @BindView(R2.id.passwordLayout)
    FrameLayout mPasswordLayout;
    @BindView(R2.id.phoneLayout)
    FrameLayout mPhoneLayout;
    @BindView(R2.id.nickNameLayout)
    FrameLayout mNickNameLayout;
    @BindView(R2.id.userAvatarLayout)
    FrameLayout mUserAvatarLayout;
    @BindView(R2.id.genderLayout)
    FrameLayout mGenderLayout;

    @BindView(R2.id.wxLayout)
    FrameLayout mWxLayout;

    @BindView(R2.id.userId)
    TextView mUserId;

    @BindView(R2.id.userName)
    TextView mUserName;
    @BindView(R2.id.gender)
    TextView mUserGender;
    @BindView(R2.id.phoneNumber)
    TextView mUserPhoneNumber;
    @BindView(R2.id.wxNickName)
    TextView mUserWxNickName;

    @BindView(R2.id.wxArrow)
    ImageView mUserWxArrow;

    @BindView(R2.id.userAvatar)
    ImageView mUserAvatar;

    @BindView(R2.id.infoChannelTv)
    TextView mInfoChannelTv;

    @BindView(R2.id.tv_rm_account)
    TextView mTv_rm_account;

    @Override
    public IView getMvpView() {
        return getUserInfoView();
    }

    @Override
    public IPresenter createPresenter() {
        return createUserInfoPresenter();
    }

    /**
     * Dispatches by view id to match the rows registered in initView; most branches log an
     * analytics event before acting.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logout) {
            showLogoutDialog();
        } else if (id == R.id.passwordLayout) {
            UmengAnalytics.logEvent("modifyPassword", "点击修改密码");
            RouterCenter.toModifyPwd();
        } else if (id == R.id.nickNameLayout) {
            UmengAnalytics.logEvent("personalInfo", "修改昵称");
            showNicknameDialog();
        } else if (id == R.id.userAvatarLayout) {
            UmengAnalytics.logEvent("personalInfo", "修改头像");
            showAvatarDialog();
        } else if (id == R.id.genderLayout) {
            UmengAnalytics.logEvent("personalInfo", "修改性别");
            showGenderDialog();
        } else if (id == R.id.phoneLayout) {
            changeOrBindPhone();
        } else if (id == R.id.wxLayout) {
            UmengAnalytics.logEvent("bindWeChat", "点击绑定微信");
            bindWeChat();
        } else if (id == R.id.tv_rm_account) {
            RouterCenter.toRemoveAccount(getActivity(),100);
        }
    }
    /**
     * Binding starts only when the WeChat package is installed; otherwise a toast asks the user to
     * install it. The share config requires auth when fetching user info, and then getPlatformInfo
     * reports back through authListener.
     */
    private void bindWeChat() {
        if (AppUtils.isAppInstalled(getContext(),"com.tencent.mm")) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(getContext()).setShareConfig(config);
            UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
        } else {
            ToastUtils.show(getContext(), "请先安装微信");
        }
    }

    /**
     * onStart shows the progress HUD and every outcome dismisses it; only onComplete with cached
     * user info sends a bind request.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showHUD("");
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissHUD();
            CalendarUserInfo userInfo;
            userInfo = ((Presenter)mPresenter).getUserInfo();
            if(null != userInfo) {
                // The signature covers unionid, openid, account uuid and timestamp in that order,
                // and the same timestamp string goes with the request; a key missing from data
                // adds null to the list.
                String timestamp = System.currentTimeMillis() + "";
                List<String> list = new ArrayList<>();
                list.add(data.get("unionid"));
                list.add(data.get("openid"));
                list.add(userInfo.getAccount_uuid());
                list.add(timestamp);
                MapUtils.printMap(data);
                ((Presenter)mPresenter).bindWx(data.get("unionid"), data.get("openid"), data.get("name"), data.get("profile_image_url"), toGenderCode(data.get("gender")), userInfo.getAccount_uuid(), SignUtil.sign(list), timestamp);
            }
        }

        // Maps the platform's gender text to the codes getGenderValue also uses: 男 gives 1, 女
        // gives 2, and anything else or null gives 0.
        private int toGenderCode(String gender) {
            if(null != gender) {
                if(gender.equals("男")) {
                    return 1;
                } else if(gender.equals("女")) {
                    return 2;
                }
            }
            return 0;
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissHUD();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissHUD();
        }
    };

    /**
     * With a bound phone, a dialog offers replacement and passes the number currently shown to the
     * replace route; an unbound phone goes straight to the bind route.
     */
    private void changeOrBindPhone() {
        CalendarUserInfo userInfo = ((Presenter) mPresenter).getUserInfo();
        if(userInfo.isPhoneBind()) {
            PhoneDialog
                    .newInstance()
                    .showDialog(getChildFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which == R.id.phone) {
                        UmengAnalytics.logEvent("alterPhoneNumber", "点击更换手机号");
                        RouterCenter.toReplacePhone(getActivity(), mUserPhoneNumber.getText().toString());
                        dialog.dismiss();
                    } else if(which == R.id.cancelBtn) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            UmengAnalytics.logEvent("bindPhoneNumber", "点击绑定手机号");
            RouterCenter.toBindPhone();
        }
    }

    private void showLogoutDialog() {
        final AlertDialog alertDialog = new AlertDialog
                .Builder(getContext())
                .setMessage("退出后不会删除任何历史数据，下次登录依然可以使用本账号")
                .setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Presenter)mPresenter).saveUserInfo(null);
                        UmengAnalytics.logEvent("logOff", "退出登录");
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, 1));
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA, null));
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK, null));
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN, null));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        // Buttons can only be fetched after show(), which is why they are tinted after the dialog
        // appears.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));
    }


    /**
     * Reads the gender back from the displayed text, not from the user info, so it reflects what
     * onProfileUpdated last wrote.
     */
    private int getGenderValue() {
        String genderStr = this.mUserGender.getText().toString();
        return genderStr.equals("男") ? 1 : (genderStr.equals("女") ? 2 : 0);
    }

    private void showGenderDialog() {
        GenderDialog.newInstance().showDialog(getChildFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog choice maps to 1 for male, 2 for female and 0 for any other button.
                int gender;
                if(which == R.id.male) {
                    gender = 1;
                } else if(which == R.id.female) {
                    gender = 2;
                } else {
                    gender = 0;
                }
                // Picking the value already shown just closes the dialog. A different positive
                // value signs uuid, gender and timestamp and requests the change, while 0 closes
                // without a request. Example: shown 女 (2), tap male, 1 differs from 2, so
                // modifyGender(uuid, 1, …) is sent.
                if(getGenderValue() == gender) {
                    dialog.dismiss();
                } else {
                    if (gender > 0) {
                        String timestamp = System.currentTimeMillis() + "";
                        CalendarUserInfo user = ((Presenter)mPresenter).getUserInfo();
                        List<String> list = new ArrayList<>();
                        list.add(user.getAccount_uuid());
                        list.add(gender + "");
                        list.add(timestamp);
                        ((Presenter)mPresenter).modifyGender(user.getAccount_uuid(), gender, SignUtil.sign(list), timestamp);
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    private void showAvatarDialog() {

        AvatarDialog.newInstance().showDialog(getChildFragmentManager(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Camera and gallery both launch a picture-selector request with code 188, and the
                // dialog is closed after launching.
                if(which == R.id.choiceFromCamera) {
                    openCamera();
                    dialog.dismiss();
                } else if(which == R.id.pickFromGallery) {
                    openGallery();
                    dialog.dismiss();
                } else if (which == R.id.cancelBtn){
                    dialog.dismiss();
                }
            }
        });
    }

    private void showNicknameDialog() {
        View view = View.inflate(getContext(), R.layout.sk_subview_nickname_edittext, null);
        final EditText nicknameEditText = view.findViewById(R.id.addEditText);
        final AlertDialog nicknameDialog = new AlertDialog
                .Builder(getContext())
                .setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        nicknameDialog.show();
        nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.main_color));
        nicknameDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.main_color));
        // 替换确定按钮的点击处理，校验通过后才关闭对话框
        if(nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Validation uses the trimmed text, so input made only of spaces counts as
                    // empty and the dialog stays open.
                    if(TextUtils.isEmpty(nicknameEditText.getText().toString().trim())) {
                        ToastUtils.show(getContext(), "昵称不能为空");
                    } else {
                        // The button is disabled before the length check so repeated taps can't
                        // send twice. It is re-enabled only on the too-short path, because the
                        // success path dismisses the dialog.
                        v.setEnabled(false);
                        String nickname = nicknameEditText.getText().toString().trim();
                        // Length counts characters of the trimmed text: "a " trims to "a" (length
                        // 1) and is rejected, while "ab" is accepted.
                        if(nickname.length() >= 2) {
                            String timestamp = System.currentTimeMillis() + "";
                            CalendarUserInfo user = ((Presenter)mPresenter).getUserInfo();
                            // The signed list holds only the account uuid and timestamp; the
                            // nickname is passed separately.
                            List<String> list = new ArrayList<>();
                            list.add(user.getAccount_uuid());
                            list.add(timestamp);
                            ((Presenter)mPresenter).modifyNickname(user.getAccount_uuid(), nickname, SignUtil.sign(list), timestamp);
                            nicknameDialog.dismiss();
                        } else {
                            v.setEnabled(true);
                            ToastUtils.show(getContext(), "昵称不能小于两个字符");
                        }
                    }

                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.sk_fragment_user_profile;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // The rows are filled before the listeners are wired, and the channel label comes from the
        // analytics channel config.
        onProfileUpdated();
        mGenderLayout.setOnClickListener(this);
        mUserAvatarLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        mPasswordLayout.setOnClickListener(this);
        mNickNameLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mWxLayout.setOnClickListener(this);
        mTv_rm_account.setOnClickListener(this);
        mInfoChannelTv.setText(AnalyticsConfig.getChannel(getContext()));
    }

    @Override
    public void onProfileUpdated() {
        // With no cached user info, every row is left as is, but UPDATE_MY_ICON_NAME is still
        // posted at the end.
        CalendarUserInfo userInfo = ((Presenter)mPresenter).getUserInfo();
        if (null != userInfo) {
            this.mUserId.setText(userInfo.getNumber_id());
            // An empty phone nickname shows the WeChat nickname instead.
            if(userInfo.getPhone_nickname().isEmpty()) {
                this.mUserName.setText(userInfo.getWx_nickname());
            } else {
                this.mUserName.setText(userInfo.getPhone_nickname());
            }

            String avatar = userInfo.getAccount_photo();
            // The avatar loads only for a non-null, non-empty URL; otherwise the image view keeps
            // what it had.
            if(avatar != null && !avatar.equals("")) {
                ImageLoader.getInstance().loadImage(getContext(), avatar, this.mUserAvatar, 1);
            }
            this.mUserGender.setText(userInfo.gender());
            this.mUserPhoneNumber.setText(userInfo.phone());
            // Without a bound phone, the password row is hidden and the number text uses the
            // unbind colour.
            if(!userInfo.isPhoneBind()) {
                this.mPasswordLayout.setVisibility(View.GONE);
                this.mUserPhoneNumber.setTextColor(getResources().getColor(R.color.unbind_text_color));
            } else {
                this.mUserPhoneNumber.setTextColor(getResources().getColor(R.color.item_title_text_color));// 绑定后字体颜色
                this.mPasswordLayout.setVisibility(View.VISIBLE);
            }
            this.mUserWxNickName.setText(userInfo.wx());
            // Once WeChat is bound, the row is disabled and its arrow hidden, so a tap no longer
            // reaches bindWeChat.
            if(!userInfo.isWxBind()) {
                this.mWxLayout.setEnabled(true);
                this.mUserWxArrow.setVisibility(View.VISIBLE);
                this.mUserWxNickName.setTextColor(getResources().getColor(R.color.unbind_text_color));
            } else {
                this.mWxLayout.setEnabled(false);
                this.mUserWxArrow.setVisibility(View.GONE);
                this.mUserWxNickName.setTextColor(getResources().getColor(R.color.item_title_text_color));
            }
        }
        EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_MY_ICON_NAME, null));
    }

    public Presenter createUserInfoPresenter() {
        return new TodoUserInfoPresenter();
    }

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    /**
     * Set by handleCropResult to the last crop output URI.
     */
    Uri croppedUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            // 系统相册选图 (the account flows also return request code 1, with no data)
            if(requestCode == 1 && data != null) {
                if(data.getData() != null) {
                    startCrop(data.getData());
                } else {
                    Toast.makeText(getActivity(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            // 拍照
            } else if(requestCode == 2) {
                // The camera result for code 2 is read from a fixed camera.jpg in the external
                // storage root and then cropped.
                String path = Environment.getExternalStorageDirectory() + "/" + "camera.jpg";
                startCrop(Uri.fromFile(new File(path)));
            // 裁剪结果
            } else if(requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            // PictureSelector 选择结果
            } else if(requestCode == 188) {
                // Only the first selected item is used, and openGallery limits the selection to
                // one. The path prefers the compressed file, then the cropped one, then the
                // original.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);

                String path;
                if (media.isCompressed()) {
                    path = "file://" + media.getCompressPath();
                } else if (media.isCut()) {
                    path = "file://" + media.getCutPath();
                } else {
                    path = "file://" + media.getPath();
                }
                path=path.replace(" ","%20");
                // Paths containing the text %2F%2F are refused with a message instead of being
                // uploaded.
                if (!path.contains("%2F%2F")) {
                    String timestamp = System.currentTimeMillis() + "";
                    CalendarUserInfo user = ((Presenter) mPresenter).getUserInfo();
                    List<String> list = new ArrayList();
                    list.add(user.getAccount_uuid());
                    list.add(timestamp);
                    ((Presenter) mPresenter).uploadAvatar(new File(URI.create(path)), user.getAccount_uuid(), SignUtil.sign(list), timestamp);
                } else {
                    showMessage("选择图片名称不能包含//特殊字符，请修改图片名称");
                }
            }
        }

        // 裁剪失败
        if (resultCode == UCrop.RESULT_ERROR) {
            // The crop error result is checked apart from the RESULT_OK branch and handed to
            // onCropError.
            onCropError(data);
        }
    }

    /**
     * Uploads the cropped file when UCrop reports an output URI; a null URI does nothing. Building
     * a File from a java.net.URI requires a file: scheme, which the destination URI made in
     * startCrop has.
     */
    private void handleCropResult(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            this.croppedUri = resultUri;
            String timestamp = System.currentTimeMillis() + "";
            CalendarUserInfo user = ((Presenter)mPresenter).getUserInfo();
            List<String> list = new ArrayList<>();
            list.add(user.getAccount_uuid());
            list.add(timestamp);
            ((Presenter)mPresenter).uploadAvatar(new File(URI.create(resultUri.toString())), user.getAccount_uuid(), SignUtil.sign(list), timestamp);
        }
    }

    private void onCropError(Intent data) {
    }

    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "SampleCropImage";
        // The name uses whole seconds: 12345678 ms gives 12345, so the file is
        // SampleCropImage12345.jpg in the external cache dir.
        destinationFileName += (System.currentTimeMillis() / 1000) + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getExternalCacheDir(), destinationFileName)));
        uCrop = applyAspectRatio(uCrop);
        uCrop = configureCrop(uCrop);
        // Starting with this fragment routes the crop result to this fragment's onActivityResult
        // as UCrop.REQUEST_CROP.
        uCrop.start(getActivity(), this);
    }

    /**
     * Fixes the crop frame at a 1:1 ratio before the options are applied.
     */
    private UCrop applyAspectRatio(UCrop uCrop) {

            uCrop.withAspectRatio(1.0F, 1.0F);
        return uCrop;
    }

    /**
     * Produces JPEG output at quality 60, with the toolbar in the main colour, bottom controls
     * shown and free-style cropping allowed.
     */
    private UCrop configureCrop(UCrop uCrop) {
        // Crop Configuration
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        options.setToolbarColor(getResources().getColor(R.color.main_color));
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setCompressionQuality(60);

        return uCrop.withOptions(options);
    }

    /**
     * Opens a single-image gallery pick with compression, preview and a 1:1 crop inside the
     * selector, answered with code 188.
     */
    private void openGallery() {
        // 打开相册选择头像
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .isCamera(false)
                .compress(true)
                .previewImage(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(188);
    }
    /**
     * Opens the camera with compression and a 1:1 crop inside the selector, answered with code 188
     * like the gallery.
     */
    public void openCamera() {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .compress(true).enableCrop(true).withAspectRatio(1, 1)
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 101 opens the gallery, and 102 and 103 open the camera when the first permission
        // was granted; other codes go to super.
        switch (requestCode) {
            case 101:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.openGallery();
                }
                break;
            case 102:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.openCamera();
                }
                break;
            case 103:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.openCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /***
     * 更新用户数据
     */
    @Override
    protected void onEvent(BaseEvent event) {
        // super runs first, then MY_INFO_UPDATE_DATA triggers a full redraw through
        // onProfileUpdated.
        super.onEvent(event);
        if (event.getType() == EventBusBean.MY_INFO_UPDATE_DATA) {
            LogUtil.d("--ss-- UserProfile 个人页数据更新");
            this.onProfileUpdated();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }
    /**
     * Returns this fragment as the View2 the presenter talks to.
     */
    public TodoUserInfoContract.View2 getUserInfoView(){
        return this;
    }
}
