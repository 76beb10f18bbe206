/*
 * Recovers access by checking the account password. onStart shows the stored user's name and
 * avatar. The unlock button checks the input and sends a signed check request through the
 * presenter. Logout clears the stored user and posts four bus events. Event 10051 clears the lock
 * data and closes the host activity. showMessage turns the unlock button back on after a reply, so
 * the button is disabled only while a request is pending.
 */
package shark.com.module_todo.lock;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.util.EncryptUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.widget.EditTextPlus;
import shark.com.component_data.LockUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.LockPresenter;
import shark.com.module_todo.storage.UserInfoStorage;

public class LockForgetPhoneFragment extends MvpFragment implements View.OnClickListener,IntentKV,LockContract.View2 {

    @BindView(R2.id.phonePassword)
    EditTextPlus phonePassword;

    @BindView(R2.id.userAvatar)
    ImageView userAvatar;

    @BindView(R2.id.userName)
    TextView userName;

    @BindView(R2.id.unLock)
    TextView unLock;

    @BindView(R2.id.logout)
    TextView logout;

    @BindView(R2.id.closeBtn)
    ImageView closeBtn;

    /**
     * Created in initView, which runs before onStart and any click, so both can use it.
     */
    UserInfoStorage userStore;



    @Override
    protected int getLayout() {
        return R.layout.sk_fragment_lock_phone_forget;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        userStore = new UserInfoStorage();
        userName.setOnClickListener(this);
        unLock.setOnClickListener(this);
        logout.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

    }

    /**
     * Refreshes the name and avatar each time the fragment becomes visible, so changes to the
     * stored user show up. If no user is stored, the views keep their layout defaults.
     */
    @Override
    public void onStart() {
        super.onStart();
        CalendarUserInfo userInfo = userStore.getUserInfo();
        if (userInfo!=null){
            // The phone nickname takes priority, and the WeChat nickname is shown only when the
            // phone nickname is empty. A null phone nickname would throw here.
            if (userInfo.getPhone_nickname().isEmpty()){
                userName.setText(userInfo.getWx_nickname());
            } else {
                userName.setText(userInfo.getPhone_nickname());
            }


            String account_photo = userInfo.getAccount_photo();
            // Null or empty photo URLs skip loading, so the avatar keeps whatever the layout
            // shows.
            if (account_photo!=null&&!account_photo.equals("")){
                ImageLoader.getInstance().load(getContext(),account_photo,userAvatar,1);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.unLock) {
            unlock();
        } else if (id == R.id.logout) {
            // Clears the stored user first, then posts the four events in this fixed order. This
            // fragment does not finish itself; it relies on receivers of those events.
            userStore.saveUserInfo(null);
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK,1));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA,null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK,null));
            EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN,null));
        } else if (id == R.id.closeBtn) {
            getActivity().finish();
        }
    }

    /**
     * Checks the input before sending anything. An empty field and anything shorter than six
     * characters, such as "12345", each show their own toast and send no request.
     */
    private void unlock() {
        String password = phonePassword.getText().toString();
        if (TextUtils.isEmpty(password)){
            ToastUtils.show(getContext(),getString(R.string.input_password_tip));
            return;
        }
        if (password.length()<6){
            ToastUtils.show(getContext(),getString(R.string.input_password_wrong_tip));
            return;
        }
        // Disabled until showMessage re-enables it, so repeated taps cannot send duplicate checks.
        unLock.setEnabled(false);

        // Reads the stored user again and assumes it is non-null; unlock is only reachable with a
        // stored account.
        CalendarUserInfo userInfo = userStore.getUserInfo();
        String account_uuid = userInfo.getAccount_uuid();
        String account_phone = userInfo.getAccount_phone();

        // Written before the server replies, so LockForgetActivity routes to the phone screen next
        // time, whatever the result.
        PreferenceUtil.putPreference(getContext(),"user_login_type","mobile");
        String timestamp = System.currentTimeMillis()+"";
        // The signature covers uuid, phone, encrypted password and timestamp, in that order. These
        // are the same values checkLockCode receives, so the signed list and the call arguments
        // must stay in step.
        List<String> signList = new ArrayList<>();
        signList.add(account_uuid);
        signList.add(account_phone);
        signList.add(EncryptUtil.encrypt(password));
        signList.add(timestamp);
        ((LockContract.Presenter) mPresenter).checkLockCode(account_uuid,account_phone, EncryptUtil.encrypt(password),
                SignUtil.sign(signList),timestamp);


    }

    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 getMvpView() {
        return this;
    }

    /**
     * Type 10051 clears the stored lock data through LockUtil and closes the host activity. Other
     * event types only reach the base handler.
     */
    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event.getType()== EventBusBean.LOCK_LOGIN_SUCCESS){
            LockUtil.clear(getContext());
            getActivity().finish();
        }
    }

    /**
     * Every presenter message, success or failure, re-enables the unlock button so the user can
     * retry.
     */
    @Override
    public void showMessage(String msg) {
        unLock.setEnabled(true);
        ToastUtils.show(getContext(),msg);
    }
}
