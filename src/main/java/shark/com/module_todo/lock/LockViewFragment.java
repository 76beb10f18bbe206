/*
 * Unlock screen. A drawn pattern is compared with the stored one through
 * LockPatternUtil.checkPattern. A failure adds to a try count kept by LockUtil and shows either an
 * error message with the count or the limit message. Once the limit is exceeded, starting a new
 * stroke opens LockForgetActivity. A success clears LockUtil.check and the try count and finishes
 * the host activity. onStart fills in the user's name and avatar from UserInfoStorage, and a
 * LOCK_LOGIN_SUCCESS event also finishes the host.
 */
package shark.com.module_todo.lock;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.util.AnimationUtil;
import shark.com.component_data.LockUtil;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.LockContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.presenter.LockPresenter;
import shark.com.module_todo.storage.UserInfoStorage;

public class LockViewFragment extends MvpFragment implements View.OnClickListener, IntentKV, LockContract.View2 {
    @BindView(R2.id.userAvatar)
    ImageView userAvatar;
	@BindView(R2.id.forgetPassword)
	TextView forgetPassword;
    @BindView(R2.id.messageTv)
    TextView messageTv;
    @BindView(R2.id.userName)
    TextView userName;
    @BindView(R2.id.lockPatternView)
    LockPatternView lockPatternView;
    /**
     * Created in initView and read in onStart each time the fragment starts.
     */
    UserInfoStorage userInfo;

    public static Fragment newInstance() {
        return new LockViewFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.sk_fragment_lock_view;
    }


    @Override
    protected void initTitle() {
        //不需要标题
    }

    @Override
    protected void initView() {
        userInfo = new UserInfoStorage();

        forgetPassword.setOnClickListener(this);
        // Listener callbacks: the no-argument one runs when a pattern is started, the list one
        // when a pattern is finished.
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels a clear left pending by an earlier error display, so the new stroke is
                // not wiped partway through.
                lockPatternView.removePostClearPatternRunnable();
                // Once over the limit, starting any stroke sends the user to the forget screen
                // instead of allowing another attempt.
                if (LockUtil.isOverTryTimesLimit(getContext())) {
                    LockForgetActivity.start(getContext());
                }
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> cellList) {
                // A null list is ignored: nothing is checked and the try count is left alone.
                if (cellList == null) {
                    return;
                }
                boolean correct = LockPatternUtil.checkPattern(cellList, LockUtil.getCells(getContext()));
                if (correct) {
                    showState(ViewState.CORRECT);
                }
                else {
                    // The count is stored before the limit check, so the failed attempt that
                    // reaches the limit shows ERROR_LIMIT instead of ERROR.
                    LockUtil.saveTryTimes(getContext());
                    if (LockUtil.isOverTryTimesLimit(getContext())) {
                        showState(ViewState.ERROR_LIMIT);
                    }
                    else {
                        showState(ViewState.ERROR);
                    }
                }
            }
        });

    }

    /**
     * Only the message text and the pattern display mode change here; the enum's colorId is not
     * applied in this method.
     */
    private void showState(ViewState viewState) {
        String message;
        switch (viewState) {
            case DEFAULT:
                message = getString(viewState.strId);
                messageTv.setText(message);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                // The gesture_error_times string is formatted with the current stored try count.
                message = getString(viewState.strId, Integer.valueOf(LockUtil.getTryTimes(getContext())));
                messageTv.setText(message);
                AnimationUtil.createAnimator(messageTv).start();
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(600L);
                break;
            case ERROR_LIMIT:
                message = getString(viewState.strId);
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red error pattern clears after 600 ms unless the user starts a new stroke
                // first.
                lockPatternView.postClearPatternRunnable(600L);
                messageTv.setText(message);
                onLimitReached();
                break;
            case CORRECT:
                message = getString(viewState.strId);
                messageTv.setText("");
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // The message is emptied and the pattern reset before the activity closes.
                resetAndFinish();
                break;

            default:
                break;

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        CalendarUserInfo userinfo = userInfo.getUserInfo();
        if (null != userinfo){
            // The phone nickname is shown when non-empty; otherwise the WeChat nickname is used.
            if (userinfo.getPhone_nickname().isEmpty()) {
                userName.setText(userinfo.getWx_nickname());
            }
            else {
                userName.setText(userinfo.getPhone_nickname());
            }
            String photo = userinfo.getAccount_photo();
            // The avatar is only loaded for a non-null, non-empty photo string; otherwise the
            // layout's default image stays.
            if (!(photo==null) && !photo.equals("")) { ImageLoader.getInstance().loadImage(getContext(), photo, userAvatar, 1);}
        }
    }

    private void resetAndFinish() {
        // Clearing the flag and the try count first means the next lock screen starts with a fresh
        // attempt count.
        LockUtil.check = false;
        LockUtil.clearTryTimes(getContext());
        getActivity().finish();
    }

    /**
     * Called from the ERROR_LIMIT branch after the message is shown; it has no body.
     */
    private void onLimitReached() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.forgetPassword) {
            LockForgetActivity.start(getContext());
        }
    }
//收到类型为10051的事件时关闭所在页面
    @Override
    protected void onEvent(BaseEvent baseEvent) {
        // Base handling runs first; then the host activity closes when the event type is
        // LOCK_LOGIN_SUCCESS.
        super.onEvent(baseEvent);
        if (baseEvent.getType() == EventBusBean.LOCK_LOGIN_SUCCESS) {
            getActivity().finish();
        }
    }


    @Override
    public void showMessage(String message) {

    }

    /**
     * createPresenter and getMvpView wire this fragment to a new LockPresenter as its view.
     */
    @Override
    public LockContract.Presenter createPresenter() {
        return new LockPresenter();
    }

    @Override
    public LockContract.View2 getMvpView() {
        return this;
    }

    /**
     * Each state pairs a message string resource with a color resource; ERROR's string takes the
     * try count as a format argument.
     */
    private enum ViewState{
        DEFAULT(R.string.gesture_default, R.color.item_text_color),
        ERROR(R.string.gesture_error_times, R.color.lock_error_msg_color),
        ERROR_LIMIT(R.string.gesture_error_limit, R.color.lock_error_msg_color),
        CORRECT(R.string.gesture_correct, R.color.item_text_color);

        private int strId;
        private int colorId;

        ViewState(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }

}
