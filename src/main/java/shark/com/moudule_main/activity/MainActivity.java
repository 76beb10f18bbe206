/*
 * Runs the app's main screen, which has a bottom navigation bar with four fragment pages and a
 * center add button, plus one shared title bar that is reshaped for whichever page is current.
 * initView works in a fixed order: it installs the update and web helpers, stores any user carried
 * by the launching intent, and falls through to logout if no user is stored. Otherwise it builds
 * the tabs, routes any alarm intent to a detail page, asks for storage permission and registers a
 * network callback. Most coordination goes through EventBus: title taps post events to the pages,
 * and onEvent reacts by updating titles, scheduling or cancelling alarms, sharing, syncing the
 * user or logging out. syncUserData sends a signed request through the presenter, and
 * showUserInfo, the view callback for fetched user info, either saves the info or forces a new
 * login; lifecycle flags set in onPause and onStop decide which refresh events onResume posts.
 */
package shark.com.moudule_main.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.next.easynavigition.view.EasyNavigitionBar;
import com.fennovo.appconver.AppConverter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.AppStateUtil;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.LockUtil;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.CalendarUserInfo;
import shark.com.moudule_main.R;
import shark.com.moudule_main.R2;
import shark.com.moudule_main.contract.MainContract;
import shark.com.moudule_main.update.AppUpdateDownloader;
import shark.com.moudule_main.update.DownloadNotification;
import shark.com.moudule_main.presenter.MainPresenter;
import shark.com.moudule_main.web.WebViewNavigator;
import shark.com.moudule_main.widget.alarmclock.AlarmScheduler;

/**
 * @description 项目的主界面(mvp 模式)
 */
public class MainActivity extends todoBaseVpActivity implements View.OnClickListener, MainContract.MainView {
    /**
     * Title-bar views are filled in by ButterKnife.bind in onCreate; onTabClick and several events
     * show or hide different subsets of them depending on the current page.
     */
    @BindView(R2.id.mTitleLayout)
    LinearLayout mTitleLayout;

    @BindView(R2.id.titleCalendarTodayLayout)
    LinearLayout mTitleCalendarTodayLayout;

    @BindView(R2.id.titleLogoIv)
    ImageView mTitleLogoIv;

    @BindView(R2.id.titleMonthTv)
    TextView mTitleMonthTv;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.titleArrowTv)
    TextView mTitleArrowTv;

    @BindView(R2.id.titleTodayLayout)
    LinearLayout mTitleTodayLayout;

    /**
     * onResume rewrites this badge with today's day field every time the screen comes back.
     */
    @BindView(R2.id.titleTodayTv)
    TextView mTitleTodayTv;

    /**
     * 底部的导航控件
     */
    @BindView(R2.id.main_bottom_navigation_bar)
    EasyNavigitionBar navigitionBar;


    /**
     * 底部导航栏页面的名称
     */
    private String[] tabNames;

    /**
     * 底部导航栏页面默认的icon
     */
    private int[] tabIcons;

    /**
     * 底部导航栏页面选中的icon
     */
    private int[] tabSelectedIcons;

    /**
     * 底部导航栏对应的页面fragment集合
     */
    private List<Fragment> fragments;

    /**
     * 记录选中的日期
     */
    private long selectedDate;

    /**
     * Mirrors the last CALENDAR_DATE_RIGHT_BUTTON value. While true, the calendar page's
     * go-to-today button stays hidden, both when that event arrives and whenever tab 1 is selected
     * again.
     */
    private boolean hideCalendarToday = false;
    /**
     * 上次点击添加按钮的时间
     */
    private long lastAddClickTime = 0;

    /**
     * Cleared by the first showUserInfo that saves info, so only one sync per activity instance
     * sets FirstGoToToday and posts the initial MAIN_LIST_UPDATE_LOCAL_DATA.
     */
    private boolean firstLaunch; //是否第一次启动
    /**
     * Written by onStop from the app's foreground state, then read and reset by onResume.
     */
    private boolean refreshOnResume; //界面可见时，是否需要重新刷新日历

    /**
     * The same helper instance is handed to AppUpdateDownloader in initView.
     */
    private final FileDownloadNotificationHelper<DownloadNotification> notificationHelper = new FileDownloadNotificationHelper<>();

    private boolean isDialogShowing = false;

    private boolean isPermissionRequested;

    private boolean isRequestPending = false;

    private final int requestCode = 98;

    private boolean isFirstCreate = false;

    @Override
    public IView getMvpView() {
        return getMainView();
    }

    /**
     * Each call builds a new MainPresenter through createPresenter; this class itself reaches the
     * presenter only through the inherited mPresenter field.
     */
    @Override
    public IPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_tab_layout_bottom;
    }

    /**
     * The applet page's title text is set here but stays hidden until tab 2 is selected; the logo
     * and month are shown to match page 0.
     */
    @Override
    protected void initTitle() {
        mTitleTv.setText("小程序");
        visible(mTitleLogoIv, mTitleMonthTv);
        gone(mTitleTv);

        mTitleMonthTv.setOnClickListener(this);
        mTitleArrowTv.setOnClickListener(this);
        mTitleCalendarTodayLayout.setOnClickListener(this);
    }


    @Override
    protected void initView() {
        refreshOnResume = false;

        // Runs before the missing-user check, so the update and web helpers are installed even
        // when the screen goes straight to login.
        AppConverter.init(this, new AppUpdateDownloader(this, notificationHelper), new WebViewNavigator());

        // Cleared every time this screen initialises, so anything reading IsFirst afterwards sees
        // false once the main screen has opened.
        PreferenceUtil.putPreference(getApplicationContext(), "IsFirst", false);
        firstLaunch = true;//记录是否第一次启动，是否需要同步数据

        isPermissionRequested = false;
        // The intent's user has to be saved before the null check below; otherwise a screen
        // launched right after login would find no stored user and go straight back to login.
        loadUserFromIntent();
        // With no account stored, the login page comes first (the log-out path's choice).
        if (((MainContract.Presenter) mPresenter).getUserInfo() == null) {
            // Called directly rather than posted, so it runs synchronously, and the return that
            // follows skips tab setup, intent routing, the permission request and network
            // registration.
            onEvent(new EventBusBean(EventBusBean.EXIT_LOGIN, null));
            return;
        }
        // initTabData fills the arrays and fragment list that initNavigation hands to the bar, so
        // these two calls must stay in this order.
        initTabData();
        initNavigation();
        handleIntent(getIntent());

        //申请存储权限
        requestStoragePermission();

        // The callback is kept in networkCallback so that onDestroy can unregister it.
        registerNetworkCallback();
    }

    /**
     * 动态申请存储权限
     */
    private void requestStoragePermission() {
        //申请文件读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not matched in onRequestPermissionsResult, so its result goes to
            // the superclass handler, and nothing here waits on the grant.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Reads alarm extras from a launch or re-delivered intent. An onlyId of 0 (also the value when
     * the extra is absent) opens nothing. remindType defaults to 1, so only an explicit 3 opens
     * repayment details and any other value opens task details. Example: temp_alarm_data=42,
     * temp_alarm_type=3, NotificationClick=1 logs the notification-click event, logs a repayment
     * event tagged as coming from the notification bar, and opens repayment 42.
     */
    private void handleIntent(final Intent intent) {
        int onlyId = intent.getIntExtra("temp_alarm_data", 0);
        int remindType = intent.getIntExtra("temp_alarm_type", 1); // 3表示还款提醒
        int notifyCode = intent.getIntExtra("NotificationClick", 0);

        if (notifyCode == 1) {
            UmengAnalytics.logEvent("clickNotificationBar", "点击通知栏提醒");
        }
        //跳转界面
        if (onlyId != 0) {
            if (remindType == 3) {//还款
                if (notifyCode == 1) {
                    UmengAnalytics.logEvent("toDetailPageRepayment", "通知栏");
                } else {
                    UmengAnalytics.logEvent("toDetailPageRepayment", "提醒弹窗");
                }

                RouterCenter.toRepaymentDetails(onlyId);

            } else {//日程
                RouterCenter.toTodoTaskDetails(onlyId);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing instance goes through the same routing, so
        // tapping a reminder still opens its detail page.
        handleIntent(intent);
    }

    /**
     * 同步用户数据
     */
    private void syncUserData() {
        // Does nothing when no user is stored. The signature covers account uuid, info id,
        // password id and a millisecond timestamp, in that order, and the same timestamp string is
        // sent along with the token.
        CalendarUserInfo info = ((MainContract.Presenter) mPresenter).getUserInfo();
        if (info != null) {
            String timestamp = System.currentTimeMillis() + "";
            List<String> strings = new ArrayList<>();
            strings.add(info.getAccount_uuid());
            strings.add(info.getInfo_id() + "");
            strings.add(info.getPwd_id() + "");
            strings.add(timestamp);
            String token = SignUtil.sign(strings);
            ((MainContract.Presenter) mPresenter).fetchUserInfo(info.getAccount_uuid(), info.getInfo_id(),
                    info.getPwd_id(), token, timestamp);
        }
    }

    /**
     * 保存Intent中携带的CalendarUserInfo
     */
    private void loadUserFromIntent() {
        // Stored state changes only when the extras hold a CalendarUserInfo under user_info_datas.
        // Its phone number goes to preferences and the whole object goes to the presenter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CalendarUserInfo infoDatas = (CalendarUserInfo) bundle.getSerializable("user_info_datas");
            if (infoDatas != null) {
                PreferenceUtil.putPreference(getApplicationContext(), "user_mobile", infoDatas.getAccount_phone());
                ((MainContract.Presenter) mPresenter).saveUserInfo(this, infoDatas);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each title control only posts an event, and the pages listening on EventBus do the work.
        // The month tap sends selectedDate, which is 0 until the first UPDATE_MAIN_TITLE_TODAY
        // arrives; the arrow tap sends the arrow's current text.
        int id = v.getId();
        if (id == R.id.titleTodayLayout) {//回到今天
            UmengAnalytics.logEvent("backToToday", "点击首页回到今天按钮");
            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_GOTO_TODAY, null));
        } else if (id == R.id.titleMonthTv) {//选择时间
            UmengAnalytics.logEvent("chooseDateHP", "选择日期_首页");
            EventBus.getDefault().post(new EventBusBean(EventBusBean.OPEN_SELECT_DATE_DLG,
                    selectedDate));
        } else if (id == R.id.titleArrowTv) {//下拉选择框
            EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_DATE_DLG_SHOW, mTitleArrowTv.getText().toString()));
        } else if (id == R.id.titleCalendarTodayLayout) {//日历的回到今天
            EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_GOTO_TODAY, null));
        }
    }

    public MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化底部导航栏切换的数据
     */
    private void initTabData() {
        // The names, normal icons, selected icons and fragments share indices 0 to 3 (schedule,
        // calendar, applet, mine). The position switch in onTabClick, selectTab(0) and the
        // getCurrentItem checks in onEvent all depend on this order.
        tabNames = new String[]{"日程", "日历", "小程序", "我的"};
        tabIcons = new int[]{R.drawable.ic_main_schedule, R.drawable.ic_main_calendar, R.drawable.ic_main_find, R.drawable.ic_main_my};
        tabSelectedIcons = new int[]{R.drawable.ic_main_schedule_selected, R.drawable.ic_main_calendar_selected, R.drawable.ic_main_find_selected, R.drawable.ic_main_my_selected};
        fragments = new ArrayList<>();

        fragments.add(RouterCenter.toTodoMain());
        fragments.add(RouterCenter.toTodoCalendar());
        fragments.add(RouterCenter.toTodoApplet());
        fragments.add(RouterCenter.toTodoSetting());
    }

    /**
     * 初始化底部导航栏
     */
    private void initNavigation() {
        // MODE_ADD adds a center add button that is handled by the add listener and is separate
        // from the four tab positions.
        navigitionBar
                .titleItems(tabNames)// 设置Tab按钮的文字
                .normalIconItems(tabIcons)         // 设置Tab按钮的（默认未选中）图标
                .selectIconItems(tabSelectedIcons)  // 设置Tab按钮选中时的图标
                .fragmentList(fragments)             // 设置Fragment页面数据--注意：fragment的角标要和按钮的角标一一对应
                .mode(EasyNavigitionBar.MODE_ADD)
                .addIcon(R.drawable.ic_main_add_selector)  //设置中间按钮图标
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(new EasyNavigitionBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClick(View v, int position) {
                        // Each case reshapes the shared title bar for its page. Every case except
                        // 0 resets tab 0 to the plain schedule icon and text, undoing the
                        // go-back-to-today look that case 0 and UPDATE_MAIN_TITLE_TODAY may have
                        // set.
                        switch (position) {
                            case 0:
                                UmengAnalytics.logEvent("toSchedule", "进入日程页");


                                visible(mTitleLayout, mTitleMonthTv, mTitleLogoIv);
                                gone(mTitleArrowTv, mTitleCalendarTodayLayout, mTitleTv);

                                //设置底部按钮动态效果
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String day = DateUtil.getRelativeDayName(selectedDate);
                                        if (day.equals("今天")) {
                                            //设置日历按钮动态效果
                                            navigitionBar.setTabIconAndText(0, R.drawable.ic_main_schedule_selected, "日程");
                                        } else {
                                            //设置日历按钮动态效果
                                            navigitionBar.setTabIconAndText(0, R.drawable.ic_main_today_selected, "回到今天");
                                        }
                                    }
                                }, 10);

                                // Sends TODO_GOTO_TODAY only when page 0 is already the current item, that
                                // is, when the first tab is tapped again.
                                if (navigitionBar.getmViewPager().getCurrentItem() == 0) {
                                    UmengAnalytics.logEvent("backToToday", "点击首页回到今天按钮");
                                    EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_GOTO_TODAY, null));
                                }
                                break;
                            case 1:
                                UmengAnalytics.logEvent("toCalendar", "进入日历页");

                                // The flag is applied again here because
                                // CALENDAR_DATE_RIGHT_BUTTON only shows the button while page 1 is
                                // already current.
                                if (hideCalendarToday) {
                                    gone(mTitleCalendarTodayLayout);
                                } else {
                                    visible(mTitleCalendarTodayLayout);
                                }

                                visible(mTitleLayout, mTitleArrowTv);
                                gone(mTitleLogoIv, mTitleMonthTv, mTitleTv);
                                //切换底部导航按钮
                                navigitionBar.setTabIconAndText(0, R.drawable.ic_main_schedule, "日程");
                                break;
                            case 2:
                                UmengAnalytics.logEvent("toSmallRoutine", "进入小程序页");

                                //小程序
                                visible(mTitleLayout, mTitleTv);
                                gone(mTitleMonthTv, mTitleArrowTv, mTitleCalendarTodayLayout, mTitleLogoIv);
                                //切换底部导航按钮
                                navigitionBar.setTabIconAndText(0, R.drawable.ic_main_schedule, "日程");
                                break;
                            case 3:
                                //我的
                                UmengAnalytics.logEvent("toMine", "进入我的页");
                                gone(mTitleLayout);

                                // A user sync runs every time the mine page is tapped, in addition
                                // to syncs triggered by MAIN_SYS_USERINFO.
                                syncUserData();

                                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NOTIFICATION_CHECKED, null));
                                //切换底部导航按钮
                                navigitionBar.setTabIconAndText(0, R.drawable.ic_main_schedule, "日程");

                                break;
                        }
                        return false;
                    }
                })
                .setOnAddClickListener(new EasyNavigitionBar.OnAddClickListener() {
                    @Override
                    public boolean onAddClick(View v) {
                        // Debounce: a tap counts only if more than 500 ms have passed since the
                        // previous tap. lastAddClickTime is updated on every tap, including
                        // ignored ones, so taps spaced 300 ms apart after the first one keep being
                        // ignored.
                        if ((System.currentTimeMillis() - lastAddClickTime) > 500) {
                            UmengAnalytics.logEvent("toAddSchedule", "底导进入日程添加页");

                            RouterCenter.toTodoAddTask("main_to_addtask");
                        }
                        lastAddClickTime = System.currentTimeMillis();
                        return false;
                    }
                })
                .build();
    }


    @Override
    protected void onEvent(BaseEvent event) {
        // super.onEvent runs first; event types not listed below have no further effect here.
        super.onEvent(event);

        switch (event.getType()) {

            case EventBusBean.MAIN_TITLE_MODIFY:
                // The event object must be non-null, since toString is called on it.
                String name = event.getObj().toString();
                mTitleTv.setText(name);
                break;

            case EventBusBean.SET_ALERM_CLOCK:

                // The alarm is scheduled only when the presenter returns a non-zero next time and
                // onlyId is positive. The same onlyId identifies the alarm in CANCEL_ALERM_CLOCK
                // and the batch cancels.
                RemindBean remindBean = (RemindBean) event.getObj();
                long alarmTime = ((MainContract.Presenter) mPresenter).getNextRemindTime(remindBean);
                if (alarmTime != 0 && remindBean.getOnlyId() > 0) {
                    AlarmScheduler.scheduleAlarm(getContext(), remindBean.getOnlyId(), alarmTime,
                            remindBean.getStartTime(), remindBean.getRemindTitle(), 0,
                            remindBean.getEndTime(), remindBean.getAll_day(), remindBean.getRemindType());
                }
                break;

            case EventBusBean.CANCEL_ALERM_CLOCK:

                RemindBean cancelledRemind = (RemindBean) event.getObj();
                AlarmScheduler.cancelAlarm(getContext(), cancelledRemind.getOnlyId());
                break;

            case EventBusBean.EXIT_LOGIN:
                //取消锁屏
                LockUtil.clear(this);

                // The login route follows the stored user_login_type, which defaults to "weixin"
                // when unset. finishAll on the app manager runs only after the login route has
                // been started.
                String loginType = (String) PreferenceUtil.getPreference(getContext(),
                        "user_login_type", "weixin");
                if (loginType.equals("weixin")) {
                    RouterCenter.toLoginMain();
                } else {
                    RouterCenter.toPhoneLogin(false);
                }
                BaseApplication.getInstance().getAppManager().finishAll();

                break;

            case EventBusBean.UPDATE_MAIN_TITLE_TODAY:

                // The object must be a boxed Long for this cast. The month title omits the year
                // inside the current year: month 3 gives "03月". In any other year Y, month 11
                // gives "Y年11月".
                selectedDate = (long) event.getObj();
                // Tab 0's icon is changed only while page 0 is current, but the month title below
                // is updated in every case.
                if (navigitionBar.getmViewPager().getCurrentItem() == 0) {
                    String dayName = DateUtil.getRelativeDayName(selectedDate);
                    if (dayName.equals("今天")) {
                        //设置日历按钮动态效果
                        navigitionBar.setTabIconAndText(0, R.drawable.ic_main_schedule_selected, "日程");
                    } else {
                        //设置日历按钮动态效果
                        navigitionBar.setTabIconAndText(0, R.drawable.ic_main_today_selected, "回到今天");
                    }
                }

                int year = DateUtil.getDateField(selectedDate, 0);
                int month = DateUtil.getDateField(selectedDate, 1);
                String monthTitle;
                if (DateUtil.getCurrentYear() == year) {
                    monthTitle = month < 10 ? "0" + month + "月" : month + "月";
                } else {
                    monthTitle = month < 10 ? year + "年" + "0" + month + "月" :
                            year + "年" + month + "月";
                }
                mTitleMonthTv.setText(monthTitle);
                break;

            case EventBusBean.MAIN_ALARM_CANCEL: //批量取消提醒
                List<RemindBean> remindBeenList = (List<RemindBean>) event.getObj();
                // Alarm cancellation runs on an io thread, and clearing notifications is moved
                // back to the main thread. A null or empty list skips the loop, but all
                // notifications are still cleared.
                Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String value) throws Exception {
                                if (remindBeenList != null && remindBeenList.size() > 0) {
                                    for (RemindBean remind : remindBeenList) {
                                        if (remind.getOnlyId() > 0) {
                                            AlarmScheduler.cancelAlarm(getContext(), remind.getOnlyId());
                                        }
                                    }
                                }
                                return "";
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String value) throws Exception {
                                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancelAll();
                            }
                        });
                break;

            case EventBusBean.MAIN_SHARE:
                // Without the storage permission, request code 101 is used so that
                // onRequestPermissionsResult can resume sharing once it is granted. A denial
                // simply ends the share.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    shareApp();
                }


                break;

            case EventBusBean.MAIN_BACKTO_LIST:
                // Acts only when page 2 or 3 is current. It selects page 0 and restores the
                // schedule title, including mTitleTodayLayout, which onTabClick case 0 does not
                // touch.
                if (navigitionBar.getmViewPager().getCurrentItem() > 1) {
                    navigitionBar.selectTab(0);
                    visible(mTitleLayout, mTitleMonthTv, mTitleLogoIv, mTitleTodayLayout);
                    gone(mTitleArrowTv, mTitleCalendarTodayLayout);
                }
                break;

            case EventBusBean.MAIN_UPDATE_LOCAL_DATA:

                // The event object must be a Boolean; it is forwarded as the sync error flag in
                // MAIN_LIST_UPDATE_LOCAL_DATA.
                boolean isSyncError = (boolean) event.getObj();

                CalendarUserInfo uInfo = ((MainContract.Presenter) mPresenter).getUserInfo();
                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_LIST_UPDATE_LOCAL_DATA,
                        uInfo.getAccount_uuid(), isSyncError));
                break;

            case EventBusBean.CALENDAR_UPDATE_TITLE:
                // The text is stored on the arrow, and onClick later sends it back with
                // CALENDAR_DATE_DLG_SHOW.
                String arrowText = (String) event.getObj();
                mTitleArrowTv.setText(arrowText);
                break;

            case EventBusBean.CALENDAR_DATE_RIGHT_BUTTON:
                // Hiding applies at once. Showing applies only while page 1 is current; otherwise
                // onTabClick case 1 applies the flag later.
                hideCalendarToday = (boolean) event.getObj();
                if (hideCalendarToday) {
                    gone(mTitleCalendarTodayLayout);
                } else if (navigitionBar.getmViewPager().getCurrentItem() == 1) {
                    visible(mTitleCalendarTodayLayout);
                }
                break;

            case EventBusBean.MAIN_SYS_USERINFO:
                syncUserData();

                break;

            case EventBusBean.REPAY_DEL_DATA_CLOCK://删除还款信息

                // The repayment's onlyId serves as both the notification id and the alarm id, so
                // the posted notification and the pending alarm are both removed.
                RepayBean repayBean = (RepayBean) event.getObj();
                if (repayBean != null) {

                    NotificationManager notificationManager = (NotificationManager) getContext().
                            getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.cancel(repayBean.getRepayOnlyId());

                    AlarmScheduler.cancelAlarm(getContext(), repayBean.getRepayOnlyId());

                }
                break;

            case EventBusBean.MAIN_ALARM_CANCEL_SYS:

                // Cancels at most 60 alarms, runs on the main thread, and counts only reminders
                // with a positive type that are not completed and whose getAlarmTime is now or
                // later; other reminders are skipped without using up the budget. Example: 100
                // such future reminders cancel the first 60, and the loop stops at the 61st. All
                // notifications are cleared afterwards, even when the list is null.
                List<RemindBean> beanList = (List<RemindBean>) event.getObj();
                if (beanList != null && beanList.size() > 0) {
                    int cancelsLeft = 0;//最多取消60个提醒
                    if (beanList.size() < 60) {
                        cancelsLeft = beanList.size();
                    } else {
                        cancelsLeft = 60;
                    }
                    for (RemindBean remind : beanList) {

                        if (remind.getRemindType() <= 0) continue;

                        if (!remind.isRemidCompleted() && getAlarmTime(remind) >= System.currentTimeMillis()) {
                            if (cancelsLeft > 0) {

                                cancelsLeft--;

                                AlarmScheduler.cancelAlarm(getContext(), remind.getOnlyId());
                            } else {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
                NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
                break;
        }
    }

    //返回当前提醒的时间
    private long getAlarmTime(RemindBean remindBean) {
        // Type 1 shifts the start time by rcRemindType, type 2 uses the start time as it is, and
        // type 3 uses the next repayment time. Any other type returns 0, which the batch cancel
        // treats as already past.
        int remindType = remindBean.getRemindType();
        long alarmTime = 0;
        if (remindType == 1) {
            alarmTime = DateUtil.shiftByType(remindBean.getRcRemindType(), remindBean.getStartTime());
        } else if (remindType == 2) {
            alarmTime = remindBean.getStartTime();
        } else if (remindType == 3) {
            alarmTime = remindBean.getRepayNextTime();
        }

        return alarmTime;
    }

    /**
     * 用户操作后动态请求权限时回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only 101, the share request, is handled here; the code 1 storage request from initView
        // goes to the superclass.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //同意权限申请
                    shareApp();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Field 2 of today's date is written on every resume, so the badge stays current after the
        // screen has been away.
        mTitleTodayTv.setText(DateUtil.getDateField(System.currentTimeMillis(), 2) + "");

        // onPause sets this flag every time, so each resume that follows a pause posts CALENDAR_UPDATE_DATA.
        if (listNeedsRefresh) {
            listNeedsRefresh = false;
            LogUtil.log("--ss-- main onResume:重新计算列表数据");
            EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_DATA, null));
        }


        // Set only by onStop when the app is no longer in the foreground, so a return from the
        // home screen posts TODO_LIST_UPDATE in addition to CALENDAR_UPDATE_DATA.
        if (refreshOnResume) {//从桌面恢复时，刷新列表

            LogUtil.log("--ss-- main onResume:从桌面恢复，重新计算更新列表");
            refreshOnResume = false;
            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The foreground check separates leaving the app, which sets the flag, from another in-app
        // screen covering this one, which clears it.
        if (!AppStateUtil.isForeground()) { //切换到桌面
            LogUtil.log("--ss-- main onStop:挂起到后台");
            refreshOnResume = true;
        } else {
            refreshOnResume = false;
        }
    }

    /**
     * Set by onPause; onResume clears it and posts CALENDAR_UPDATE_DATA.
     */
    private boolean listNeedsRefresh = false;

    @Override
    protected void onPause() {
        super.onPause();
        listNeedsRefresh = true;

        LogUtil.log("--ss-- main onPause:" + AppStateUtil.isForeground());
    }

    @Override
    public void showUserInfo(CalendarUserInfo info) {
        CalendarUserInfo userInfo = ((MainContract.Presenter) mPresenter).getUserInfo();
        // An earlier answer's password-changed flow has cleared the stored info: nothing to sync.
        if (userInfo == null) return;
        // A logout flag of 1 on the stored info, or a password id from the server that differs
        // from the stored one, forces a new login; otherwise the fetched info replaces the stored
        // info. Example: stored pwd_id 5 and fetched pwd_id 6 show the dialog.
        if (userInfo.getLogout() == 1 || info.getPwd_id() != userInfo.getPwd_id()) {    //注销离线后、同步到新的密码信息
            showPasswordChangedDialog();
        } else {
            ((MainContract.Presenter) mPresenter).saveUserInfo(this, info);
            //也保存起来到偏好设置
            PreferenceUtil.putPreference(this, "user_account_inof_uuid", info.getAccount_uuid());

            EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_MY_ICON_NAME, null));

            // The first sync after launch also sets FirstGoToToday and posts MAIN_LIST_UPDATE_LOCAL_DATA with true.
            // Later syncs only post UPDATE_MY_ICON_NAME.
            if (firstLaunch) {//首次启动
                firstLaunch = false;

                LogUtil.log("--ss-- batch 首次启动，同步数据start");

                LogUtil.log("--ss-- start #### 加载网络数据");

                PreferenceUtil.putPreference(getContext(), "FirstGoToToday", 1);

                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_LIST_UPDATE_LOCAL_DATA, info.getAccount_uuid(), true));
            }
        }
    }

    private void showPasswordChangedDialog() {
        ((MainContract.Presenter) mPresenter).saveUserInfo(this, null);
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, 1));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_DEL_ALL_DATA, null));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK, null));

        //提示重新登录，关闭后退出登录
        AlertDialog mdialog = new AlertDialog.Builder(getContext())
                .setMessage("密码发生更改，请重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Logout is posted from the dismiss listener rather than the button, so it
                    // runs however the dialog is closed.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_LOGIN, null));
                    }
                })
                .create();

        // The dialog's buttons can be looked up only after show, so the colouring comes after it.
        mdialog.show();
        mdialog.getButton(DialogInterface.BUTTON_POSITIVE).
                setTextColor(getResources().getColor(R.color.main_color));
        mdialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Builds a web link card with the square app icon as its thumbnail and opens the share board
     * limited to five platforms; outcomes go to shareListener.
     */
    private void shareApp() {
        UMImage image = new UMImage(this, R.drawable.calendar_icon_square);

        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.fennovo.schedule");
        web.setTitle("给你推荐一款超好用的日程管理APP");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("帮你高效管理时间，安排日程，重要事项还可以设置定时提醒哟");//描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .open(buildShareBoardConfig());
    }

    /**
     * Static and stateless, and returns a new config on each call: a white board, a grey two-tone
     * cancel button, and no indicator or title.
     */
    public static ShareBoardConfig buildShareBoardConfig() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText("取消");
        config.setShareboardBackgroundColor(Color.WHITE);

        config.setCancelButtonBackground(Color.parseColor("#f4f4f4"), Color.parseColor("#ededed"));
        config.setCancelButtonTextColor(Color.parseColor("#343233"));

        config.setIndicatorVisibility(false);
        config.setTitleVisibility(false);

        return config;
    }

    /**
     * Only a successful share does anything, logging the platform name to analytics; start, error
     * and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            UmengAnalytics.logEvent("reFriendSuccess", platform + "");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /** Unregistered at destroy. */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * 网络状态变更注册
     */
    private void registerNetworkCallback() {
        // If connMgr is null or the SDK is below N, networkCallback stays null, and onDestroy
        // checks for that.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connMgr != null) {
            // Availability and loss both post the same MAIN_NET_STATUS event, so receivers have to check the
            // connection state themselves. This is registered only on Android N and above.
            connMgr.requestNetwork(new NetworkRequest.Builder().build(), networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {

                    EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NET_STATUS, null));
                }

                @Override
                public void onLost(Network network) {
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_NET_STATUS, null));
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI, so share results that come back
        // as activity results reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // LockUtil.check is set on every destroy, and the network callback is unregistered only if
        // registerNetworkCallback created one.
        LockUtil.check = true;
        if (networkCallback != null)
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
    }


    /**
     * Returns this activity as the MainView, which getMvpView uses.
     */
    public MainContract.MainView getMainView() {
        return this;
    }
}
