/*
 * Recovers access by signing in with WeChat again. onStart shows the stored user's name and
 * avatar. The WeChat button checks that WeChat is installed, stores "weixin" as the login type,
 * and starts platform authorization. On success, the callback saves the returned profile and sends
 * a signed loginWithWx request through the presenter. Logout and event 10051 work as on the phone
 * recovery screen, and showMessage only shows a toast.
 */
package shark.com.module_todo.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.util.AppUtils;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.util.ThirdPartyUserUtils;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.LockUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.LockPresenter;
import shark.com.module_todo.storage.UserInfoStorage;

public class LockForgetWxFragment extends MvpFragment implements View.OnClickListener,IntentKV,LockContract.View2 {

    @BindView(R2.id.userAvatar)
    ImageView userAvatar;

    @BindView(R2.id.userName)
    TextView userName;

    @BindView(R2.id.wxLogin)
    TextView wxLogin;

    @BindView(R2.id.logout)
    TextView logout;

    @BindView(R2.id.closeBtn)
    ImageView closeBtn;

    /**
     * Created in initView, before onStart or any click can use it.
     */
    UserInfoStorage userStore;

    @Override
    protected int getLayout() {
        return R.layout.sk_fragment_lock_wx_forget;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Avatar and name clicks reach onClick but match no branch there.
     */
    @Override
    protected void initView() {
        userStore = new UserInfoStorage();
        closeBtn.setOnClickListener(this);
        userAvatar.setOnClickListener(this);
        userName.setOnClickListener(this);
        wxLogin.setOnClickListener(this);
        logout.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // When no user is stored, the views keep their layout defaults. The phone nickname wins
        // unless it is empty, and a null phone nickname would throw.
        CalendarUserInfo userInfo = userStore.getUserInfo();
        if (userInfo!=null){
            if (userInfo.getPhone_nickname().isEmpty()){
                userName.setText(userInfo.getWx_nickname());
            } else {
                userName.setText(userInfo.getPhone_nickname());
            }


            String account_photo = userInfo.getAccount_photo();
            // Only a non-null, non-empty photo URL is loaded; otherwise the avatar stays as laid
            // out.
            if (account_photo!=null&&!account_photo.equals("")){
                ImageLoader.getInstance().load(getContext(),account_photo,userAvatar,1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wxLogin) {
            loginWithWeChat();
        } else if (id == R.id.logout) {
            // Clears the stored user, then posts the four events in a fixed order; this fragment
            // stays open unless a receiver closes it.
            userStore.saveUserInfo(null);
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK,1));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA,null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK,null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN,null));
        } else if (id == R.id.closeBtn) {
            getActivity().finish();
        }
    }

    private void loginWithWeChat() {
        // Checks whether the WeChat package is installed. If not, it shows a toast and starts no
        // authorization.
        boolean isInstalled = AppUtils.isAppInstalled(getContext(), "com.tencent.mm");
        if (!isInstalled) {
            ToastUtils.show(getContext(),"请先安装微信");
            return;
        }


        // Stored before authorization starts, so LockForgetActivity picks the WeChat screen next
        // time, even if the user cancels.
        PreferenceUtil.putPreference(getContext(),"user_login_type","weixin");
        // Tells the SDK to authorize each time user info is requested; getPlatformInfo then
        // reports through authListener.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);

    }

    /**
     * The SDK calls these methods in turn: onStart shows the progress HUD, and exactly one of the
     * three ending callbacks is expected to dismiss it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showHUD("");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The signature covers unionid, openid and timestamp, in that order. The same unionid
            // and timestamp go to loginWithWx, so both must stay in step. A null from the map is
            // added to the list as-is.
            dismissHUD();
            String timestamp = System.currentTimeMillis()+"";
            List<String> signList = new ArrayList<>();
            signList.add(data.get("unionid"));
            signList.add(data.get("openid"));
            signList.add(timestamp);

            // The WeChat profile is saved locally before the request is sent, so it is stored even
            // if the server rejects the request.
            ThirdPartyUserUtils.saveUserInfo(data);
            ((LockContract.Presenter) mPresenter).loginWithWx(data.get("unionid"),data.get("openid"),data.get("name"),data.get("profile_image_url"),
                    parseGender(data.get("gender")), SignUtil.sign(signList),timestamp);

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only the HUD is dismissed; no error message is shown.
            dismissHUD();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Logs two analytics events before dismissing the HUD; they do not change the lock
            // state.
            UmengAnalytics.logFirstEvent("WeChat_cancelLogin", "微信登录_取消登录");
            UmengAnalytics.logEvent("login","取消微信登录");
            dismissHUD();
        }
    };

    /**
     * Maps "男" to 1 and "女" to 2. Null and any other value fall through to 0.
     */
    private int parseGender(String gender) {
        if (gender != null){
            if (gender.equals("男")) {
                return 1;
            } else if (gender.equals("女")) {
                return 2;
            }
        }


        return 0;
    }

    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 getMvpView() {
        return this;
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Type 10051 clears stored lock data and closes the host activity; other events only reach
        // the base handler.
        if (event.getType()==EventBusBean.LOCK_LOGIN_SUCCESS){
            LockUtil.clear(getContext());
            getActivity().finish();
        }
    }


    /**
     * Unlike the phone screen, nothing is disabled while a request is pending, so there is nothing
     * to re-enable.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.show(getContext(),msg);
    }
}
