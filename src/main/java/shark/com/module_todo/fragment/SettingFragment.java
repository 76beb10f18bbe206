package shark.com.module_todo.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovo.feedback.FeedbackActivity;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.image.ImageLoader;
import shark.com.component_base.util.MarketUtils;
import shark.com.component_base.util.NotificationUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.contract.TodoSettingContract;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.module_todo.lock.LockSettingActivity;
import shark.com.module_todo.presenter.TodoSettingPresenter;
import shark.com.module_todo.widget.FirstDayDialog;

/**
 * 说明：设置中心
 */
@Route(path = "/main/settingfragment")
public class SettingFragment extends MvpFragment implements View.OnClickListener, IntentKV, TodoSettingContract.View2 {
    @BindView(R2.id.loginText)
    TextView mLoginText;
    @BindView(R2.id.login)
    FrameLayout mLoginLayout;

    @BindView(R2.id.loginAvatar)
    ImageView mLoginAvatar;

    /**
     * The checked state mirrors setting_sound, and the vibration switch mirrors setting_vibrator;
     * both default to true.
     */
    @BindView(R2.id.sound_toggle)
    SwitchCompat mSoundSc;
    @BindView(R2.id.vibrator_toggle)
    SwitchCompat mVibratorSc;
    @BindView(R2.id.settingWindowTv)
    TextView mSettingWindowTv;
    @BindView(R2.id.settingNotifyTv)
    TextView mSettingNotifyTv;
    /**
     * Visible only while popup mode (setting_notify 0) is selected.
     */
    @BindView(R2.id.notifySetLayout)
    LinearLayout mNotifySetLayout;
    @BindView(R2.id.toMarketLayout)
    RelativeLayout mToMarketLayout;
    @BindView(R2.id.toWhiteListLayout)
    RelativeLayout mToWhiteListLayout;
    @BindView(R2.id.toYinsiLayout)
    RelativeLayout mToYinsiLayout;
    @BindView(R2.id.toShareLayout)
    RelativeLayout mToShareLayout;
    @BindView(R2.id.toFeedbackLayout)
    RelativeLayout mToFeedbackLayout;
    @BindView(R2.id.settingJumpToNotify)
    TextView mSettingJumpToNotify;
    /**
     * Notification-permission prompt: visible only in notification-bar mode while the system
     * reports notifications as disabled.
     */
    @BindView(R2.id.settingNotifyLayout)
    LinearLayout mSettingNotifyLayout;
    @BindView(R2.id.settingVersionTv)
    TextView mSettingVersionTv;
    @BindView(R2.id.versionLayout)
    RelativeLayout mVersionLayout;

    /**
     * Forced to unchecked when onEvent receives a 10046 event.
     */
    @BindView(R2.id.syscalender_toggle)
    SwitchCompat mSysCalenderSc;//系统日历开关

    @BindView(R2.id.calendarFristLayout)
    RelativeLayout mCalendarFristLayout;
    @BindView(R2.id.calendarFristTips)
    TextView mCalendarFristTipsTv;

    @BindView(R2.id.lockLayout)
    RelativeLayout mLockLayout;

    /**
     * Holds either 周一 or 周日. It is read from setting_calendar_frist with 周日 as the default, and
     * showCalendarFirstDialog rewrites it.
     */
    private String calendarFirstDay;

    private boolean sysCalendarEnabled;

    //只上报一次通知权限开启状态
    private boolean notifyStatusReported;

    @Override
    protected void initTitle() {

    }

    @Override
    public IView getMvpView() {
        return getSettingView();
    }

    @Override
    public IPresenter createPresenter() {
        return createTodoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        // Reset on each view creation so that updateNotifyState logs the permission status once
        // per created view rather than once per resume.
        notifyStatusReported = false;

        refreshUserInfo();

        // All listeners point at this fragment, and onClick tells the views apart by id.
        mLoginLayout.setOnClickListener(this);
        mSettingWindowTv.setOnClickListener(this);
        mSettingNotifyTv.setOnClickListener(this);
        mToMarketLayout.setOnClickListener(this);
        mToWhiteListLayout.setOnClickListener(this);
        mToYinsiLayout.setOnClickListener(this);
        mToShareLayout.setOnClickListener(this);
        mToFeedbackLayout.setOnClickListener(this);
        mSettingJumpToNotify.setOnClickListener(this);
        mVersionLayout.setOnClickListener(this);
        mCalendarFristLayout.setOnClickListener(this);
        mLockLayout.setOnClickListener(this);

        //各个选项模块的初始化设置
        //日历中的第一天的显示
        String dateStr = (String) PreferenceUtil.getPreference(getContext(), "setting_calendar_frist", "周日");
        // Kept in a field because showCalendarFirstDialog uses it to choose the preselected row.
        calendarFirstDay = dateStr;
        mCalendarFristTipsTv.setText(calendarFirstDay);

        sysCalendarEnabled = (boolean) PreferenceUtil.getPreference(getContext(), "setting_syscalender", false);
        mSysCalenderSc.setChecked(sysCalendarEnabled);
        mSysCalenderSc.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The system events are read under READ_CALENDAR; a refusal turns the switch off again (10046).
            if (isChecked && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, 3);
            } else {
                setSysCalendarEnabled(isChecked);
            }
        });


        // A stored 0 selects popup mode and shows the sound and vibration block; any other value
        // selects notification-bar mode. With nothing saved, the default 0 means popup.
        int noti = (int) PreferenceUtil.getPreference(getContext(), "setting_notify", 0);
        boolean sound = (boolean) PreferenceUtil.getPreference(getContext(), "setting_sound", true);
        boolean vibrator = (boolean) PreferenceUtil.getPreference(getContext(), "setting_vibrator", true);
        // Only the selection is restored here. The permission prompt is left to updateNotifyState,
        // which onResume runs.
        if (noti == 0) {
            mSettingWindowTv.setSelected(true);
            mSettingNotifyTv.setSelected(false);
            mNotifySetLayout.setVisibility(View.VISIBLE);
        } else {
            mSettingWindowTv.setSelected(false);
            mSettingNotifyTv.setSelected(true);
            mNotifySetLayout.setVisibility(View.GONE);
        }

        // setChecked runs before the listener is attached, so restoring the saved value neither
        // logs an event nor rewrites the preference.
        mSoundSc.setChecked(sound);
        mSoundSc.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            UmengAnalytics.logEvent("androidRingSwitch", "状态：" + String.valueOf(isChecked));
            PreferenceUtil.putPreference(getContext(), "setting_sound", isChecked);
        });

        mVibratorSc.setChecked(vibrator);
        mVibratorSc.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            UmengAnalytics.logEvent("androidShockSwitch", "状态：" + String.valueOf(isChecked));
            PreferenceUtil.putPreference(getContext(), "setting_vibrator", isChecked);
        });

        // The version label is a fixed string here, not read from package info.
        mSettingVersionTv.setText("v1.4.0");
    }

    /**
     * Shows the phone nickname and falls back to getWx_nickname only when the phone nickname is
     * empty. With no user info, the text and avatar keep whatever they showed before.
     */
    private void refreshUserInfo() {
        CalendarUserInfo userInfo = ((TodoSettingContract.Presenter) mPresenter).getUserInfo();
        if (userInfo != null) {
            if (userInfo.getPhone_nickname().isEmpty()) {
                mLoginText.setText(userInfo.getWx_nickname());
            } else {
                mLoginText.setText(userInfo.getPhone_nickname());
            }
            String url = userInfo.getAccount_photo();
            // The avatar loads only for a non-null, non-empty URL; otherwise the previous image
            // stays.
            if (url != null && !url.equals("")) {
                ImageLoader.getInstance().loadImage(getContext(), url, mLoginAvatar, 1);
            }
        }
    }

    public TodoSettingContract.Presenter createTodoPresenter() {
        return new TodoSettingPresenter();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.login) { //跳转到用户信息
            RouterCenter.toUserInfo();
        } else if (id == R.id.settingWindowTv) {//弹窗提醒
            // Popup mode stores 0 and hides the permission prompt without checking the permission.
            // It then sends the 10029 bean with false, which is the same result updateNotifyState
            // gives for mode 0.
            UmengAnalytics.logEvent("androidRemindWay", "弹窗");

            mSettingWindowTv.setSelected(true);
            mSettingNotifyTv.setSelected(false);
            mNotifySetLayout.setVisibility(View.VISIBLE);
            PreferenceUtil.putPreference(getContext(), "setting_notify", 0);
            mSettingNotifyLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NOTIFICATION_LAYOUT, false));

        } else if (id == R.id.settingNotifyTv) {//通知栏提醒
            // Notification-bar mode must store 1 before calling updateNotifyState, because that
            // method reads setting_notify back. Passing true marks the check as user-triggered.
            UmengAnalytics.logEvent("androidRemindWay", "通知栏");

            mSettingWindowTv.setSelected(false);
            mSettingNotifyTv.setSelected(true);
            mNotifySetLayout.setVisibility(View.GONE);
            PreferenceUtil.putPreference(getContext(), "setting_notify", 1);

            updateNotifyState(true);
        } else if (id == R.id.toMarketLayout) {//应用市场评分

            UmengAnalytics.logEvent("clickToScore", "点击去评价_我的页");
            MarketUtils.goToMarket(getContext());
        } else if (id == R.id.toWhiteListLayout) {//消息提醒
            UmengAnalytics.logEvent("noReminder", "进入收不到提醒页");
            RouterCenter.toWhiteList();
        } else if (id == R.id.toYinsiLayout) {//隐私協議
            RouterCenter.toYinsi();
        } else if (id == R.id.toShareLayout) {//推薦給朋友
            EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_SHARE, null));
        } else if (id == R.id.toFeedbackLayout) {//意见反馈
            FeedbackActivity.start(getActivity());

            // The analytics event is logged after FeedbackActivity.start, and it reuses the
            // clickToScore key that the market row also uses.
            UmengAnalytics.logEvent("clickToScore", "点击去评价_意见反馈");
        } else if (id == R.id.settingJumpToNotify) {//跳转到通知权限设置

            UmengAnalytics.logEvent("notificationAuthorityMine", "点击去开启");
            NotificationUtil.openNotificationSettings(getActivity());
        } else if (id == R.id.versionLayout) {//版本信息，点击无操作

        } else if (id == R.id.calendarFristLayout) {//日历是从周日开始还是周一开始
            showCalendarFirstDialog();
        } else if (id == R.id.lockLayout) {
            //密码管理
            LockSettingActivity.start(getContext());
        }

    }

    //修改日历中第一天为周几
    private void showCalendarFirstDialog() {
        // dist is 0 when the current day is 周一 and 1 otherwise, matching the indices the listener
        // handles (0 = 周一, 1 = 周日). For example, the default 周日 preselects 1.
        FirstDayDialog dialogFragment = FirstDayDialog.newInstance();
        int dist = !calendarFirstDay.equals("周一") ? 1 : 0;
        dialogFragment.showWithSelection(getFragmentManager(), new FirstDayDialog.OnDaySelectedListener() {
            @Override
            public void onDaySelected(int day) {

                // Any other index leaves calendarFirstDay unchanged, but the value is still saved
                // and the 10050 bean is still sent.
                if (day == 0) {//周一
                    calendarFirstDay = "周一";
                } else if (day == 1) {//周日
                    calendarFirstDay = "周日";
                }

                mCalendarFristTipsTv.setText(calendarFirstDay);
                // Saved under the same key that initView reads, so the choice survives recreation.
                PreferenceUtil.putPreference(getContext(), "setting_calendar_frist", calendarFirstDay);
                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_FRIST_SHOW, null));
            }
        }, dist);
    }

    /**
     * Saves the system-calendar switch where RemindDatas reads it, then reloads the agenda and the calendar.
     */
    private void setSysCalendarEnabled(boolean enabled) {
        sysCalendarEnabled = enabled;
        PreferenceUtil.putPreference(getContext(), "setting_syscalender", enabled);
        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_DATA, null));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setSysCalendarEnabled(true);
            } else {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_SETTING_SYSCALENDER, null));
            }
        }
    }

    @Override
    public void onResume() {
        // The permission can change in system settings (settingJumpToNotify opens them) while this
        // screen is paused, so the check is repeated on every resume.
        super.onResume();

        //检测通知开关的开启情况
        updateNotifyState(false);
    }

    /**
     * In mode 1 with notifications enabled, the first call logs 已开启 once, hides the prompt and
     * sends 10029 with false. With notifications off, the first call logs 未开启 and 显示, and shows
     * the prompt with true. When isMannual is also true, 显示 is logged again, so a first manual
     * check logs it twice. Every other mode hides the prompt and sends false.
     */
    private void updateNotifyState(boolean isMannual) {
        int noti = (int) PreferenceUtil.getPreference(getContext(), "setting_notify", 0);

        if (noti == 1) {
            // Reads the app-wide notification switch from the system on each call; nothing is
            // cached.
            boolean notificationEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            if (notificationEnabled) {
                if (!notifyStatusReported) {
                    notifyStatusReported = true;
                    UmengAnalytics.logEvent("remoteNotificationAuthority", "已开启");
                }

                mSettingNotifyLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NOTIFICATION_LAYOUT, false));
            } else {
                if (!notifyStatusReported) {
                    notifyStatusReported = true;
                    UmengAnalytics.logEvent("remoteNotificationAuthority", "未开启");
                    UmengAnalytics.logEvent("notificationAuthorityMine", "显示");
                }
                if (isMannual) {
                    UmengAnalytics.logEvent("notificationAuthorityMine", "显示");
                }

                mSettingNotifyLayout.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NOTIFICATION_LAYOUT, true));
            }
        } else {
            mSettingNotifyLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NOTIFICATION_LAYOUT, false));
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // The base handling runs first; event types other than the three below are ignored here.
        super.onEvent(event);

        switch (event.getType()) {
            case EventBusBean.MAIN_NOTIFICATION_CHECKED:
                updateNotifyState(false);

                break;
            case EventBusBean.UPDATE_MY_ICON_NAME:
                refreshUserInfo();

                break;
            case EventBusBean.MAIN_SETTING_SYSCALENDER:
                mSysCalenderSc.setChecked(false);
                break;
        }
    }

    /**
     * Returns this fragment as its own View2, which getMvpView hands to the MVP base.
     */
    public TodoSettingContract.View2 getSettingView() {
        return this;
    }



}
