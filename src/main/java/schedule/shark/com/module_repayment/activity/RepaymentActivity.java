/*
 * Runs the repayment reminder home screen: it resolves the account id, splits the presenter's
 * stored repayments into upcoming and overdue ones for one list, schedules reminder alarms, and
 * synchronises with the server. loadAccountUuid, run from initTitle, may log the user out, open
 * login and finish the screen. initView builds and fills the lists, attaches the adapter and,
 * unless finishing, sets alarms and calls syncData. syncData uploads pending local changes when
 * there are any and otherwise downloads everything through loadAllRepays. Later bus events rebuild
 * the list, reschedule or cancel alarms, clear notifications, or trigger another sync.
 */
package schedule.shark.com.module_repayment.activity;

import android.app.NotificationManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.adapter.RepayListAdapter;
import schedule.shark.com.module_repayment.contract.RepaymentContract;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.constants.BaseApplication;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.RepayWaitForUploadLists;
import shark.com.moudule_main.widget.alarmclock.AlarmScheduler;

/**
 * 还款提醒首页
 */
@Route(path = "/repayment/repaymentactivity")
public class RepaymentActivity extends RepayBaseActivity {

    @BindView(R.id.repaymentBottomAddTv)
    TextView mRepaymentBottomAddTv;

    @BindView(R.id.repayListRv)
    RecyclerView mRepayListRv;

    @BindView(R.id.showhideOverdueLl)
    LinearLayout mShowhideOverdueLl;

    @BindView(R.id.showhideOverdueTv)
    TextView mShowhideOverdueTv;

    @BindView(R.id.repayListSv)
    NestedScrollView mRepayListSv;

    @BindView(R.id.repayNothingRl)
    LinearLayout mRepayNothingRl;

    @BindView(R.id.repayNothingAddRl)
    RelativeLayout mRepayNothingAddRl;

    /**
     * Items shown by the adapter; refreshList refills this same instance in place, so the
     * reference handed to the adapter in setupRecycler stays the one that is updated.
     */
    List<RepayBean> repayList;

    /**
     * Repayments whose next due time is before the start of today; appended to repayList only when
     * no upcoming items exist or showOverdue is on.
     */
    List<RepayBean> overdueList;

    RepayListAdapter adapter;

    /**
     * Whether overdue items are appended below upcoming ones; reset to false in initView and
     * flipped by the toggle row.
     */
    boolean showOverdue;

    /**
     * Account id used for signing and for upload and download requests; taken from the intent
     * extra or, failing that, from preferences.
     */
    private String repayUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Sets the screen title, then resolves the account id.
        mTitleTv.setText("\u8fd8\u6b3e\u63d0\u9192");
        loadAccountUuid();
    }

    @Override
    protected void initView() {
        super.initView();

        // A launch through the home-screen shortcut action is recorded as an analytics event;
        // other launches log nothing here.
        if (getIntent().getAction() != null) {
            String action = getIntent().getAction();
            if (action != null && action.equals("com.fennovo.common.shortcut")) {
                UmengAnalytics.logEvent("toRepayment", "\u684c\u9762\u5feb\u6377\u65b9\u5f0f");
            }
        }

        mSappHome.setOnClickListener(this);
        mSappMenu.setOnClickListener(this);
        mShowhideOverdueLl.setOnClickListener(this);
        mRepayNothingAddRl.setOnClickListener(this);

        // Overdue items start hidden each time the screen is created.
        showOverdue = false;

        // Order matters: the lists must exist before refreshList clears them, and refreshList
        // fills repayList before setupRecycler hands it to the adapter.
        initLists();
        refreshList();
        setupRecycler();

        // Without an account the user has been sent to log in and this screen is finishing.
        if (isFinishing()) return;
        // Alarms are set from the full stored list, overdue items included; setAlarms itself drops
        // those whose reminder time has passed.
        setAlarms(((RepaymentContract.Presenter) mPresenter).getRepays());
        // 同步数据
        syncData();
    }

    /**
     * 读取账号 uuid，没有则跳转登录
     */
    private void loadAccountUuid() {
        // A non-empty intent extra wins and is saved to preferences, so later launches without the
        // extra reuse it; a missing or empty extra falls back to the saved value.
        repayUuid = getAccountUuidFromIntent();
        if (repayUuid != null && !repayUuid.equals("")) {
            PreferenceUtil.putPreference(this, "repayUuid", repayUuid);
        } else {
            repayUuid = (String) PreferenceUtil.getPreference(this, "repayUuid", "");
        }

        // With neither source, the session is logged out, login is opened and the screen finishes;
        // initView then skips setAlarms and syncData.
        if (repayUuid == null || repayUuid.equals("")) {
            BaseApplication.getInstance().getAccountManager().logout();
            RouterCenter.toLoginMain();
            finish();
        }
    }

    private void setupRecycler() {
        // The adapter is built over repayList, which refreshList has already filled.
        adapter = new RepayListAdapter(this, repayList, R.layout.repay_list_home_item);
        mRepaymentBottomAddTv.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRepayListRv.setLayoutManager(layoutManager);

        mRepayListRv.setNestedScrollingEnabled(false);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations are off, so items updated in place are redrawn without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        mRepayListRv.setItemAnimator(animator);

        mRepayListRv.setAdapter(adapter);

        // A tap logs an analytics event and opens the detail page for the tapped item by its
        // repayOnlyId.
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<RepayBean>() {
            @Override
            public void onItemClick(View v, int position, RepayBean item) {
                UmengAnalytics.logEvent("toDetailPageRepayment", "\u8fd8\u6b3e\u9996\u9875");
                RouterCenter.toRepaymentDetails(item.getRepayOnlyId());
            }
        });
    }

    private void syncData() {
        // 有本地数据则批量上传，否则下载全部数据
        RepayWaitForUploadLists lists = ((RepaymentContract.Presenter) mPresenter).getUnloadData();
        String data = "";
        Gson gson = new Gson();
        try {
            data = gson.toJson(lists);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("--ss-- batch RepayWaitForUploadLists records:" + data);

        // Example: one pending add and nothing else makes hasNoLocalData false, so the JSON is
        // uploaded; only when all three lists are empty is everything downloaded instead.
        if (!hasNoLocalData(lists)) { //有本地数据
            LogUtil.log("--ss-- batch \u4e0a\u4f20\u672c\u5730\u6570\u636e");
            // The signature covers the account id then the timestamp, in that order, and the same
            // timestamp string is sent alongside it.
            String timestamp = System.currentTimeMillis() + "";
            List<String> stringList = new ArrayList<>();
            stringList.add(repayUuid);
            stringList.add(timestamp);
            ((RepaymentContract.Presenter) mPresenter).uploadRepays(repayUuid, data, SignUtil.sign(stringList), timestamp);
        } else { //无本地数据
            LogUtil.log("--ss-- batch \u65e0\u672c\u5730\u6570\u636e\uff0c\u52a0\u8f7d\u7f51\u6570\u636e");
            loadAllRepays(repayUuid);// 下载全部数据
        }
    }

    private boolean hasNoLocalData(RepayWaitForUploadLists lists) {
        // True only when the add, update and delete lists are all empty.
        return lists.getAdd().size() == 0 && lists.getUpdate().size() == 0 && lists.getDel().size() == 0;
    }

    private void initLists() {
        repayList = new ArrayList<>();
        overdueList = new ArrayList<>();
    }

    /**
     * Splits by next due time against the start of today, so an item due earlier today still
     * counts as upcoming, then decides what the list shows and which container is visible.
     */
    private void refreshList() {
        List<RepayBean> records = ((RepaymentContract.Presenter) mPresenter).getRepays();
        repayList.clear();
        overdueList.clear();
        // Null or empty records leave both lists empty.
        if (records != null && records.size() > 0) {
            long today = DateUtil.startOfDay(System.currentTimeMillis());
            for (RepayBean repay : records) {
                long nextTime = RepayTimeCalculator.calcNextRepayTime(repay);
                if (nextTime >= today) {
                    repayList.add(repay);
                } else {
                    overdueList.add(repay);
                }
            }
        }

        // Example: A due tomorrow and B due last week give repayList [A] and overdueList [B]; the
        // toggle row shows, and B is appended only when showOverdue is true. With only B,
        // repayList becomes [B] and the toggle row is hidden, so overdue items show with no way to
        // hide them.
        if (repayList.size() == 0) {//无即将还款
            repayList.addAll(overdueList);
            gone(mShowhideOverdueLl);
            // Both lists empty: the empty-state panel replaces the scroll view, and an analytics
            // event records that it was shown.
            if (repayList.size() == 0) {
                UmengAnalytics.logEvent("topAddFrame", "\u663e\u793a");
                //无可用还款
                visible(mRepayNothingRl);
                gone(mRepayListSv);
            } else {
                //无即将还款，但有已过期的还款
                visible(mRepayListSv);
                gone(mRepayNothingRl);
            }
        } else {
            visible(mShowhideOverdueLl, mRepayListSv);
            gone(mRepayNothingRl);
            if (showOverdue) {
                repayList.addAll(overdueList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both the bottom button and the empty-state panel open the add screen, each logging its
        // own event.
        if (id == R.id.repaymentBottomAddTv) {
            UmengAnalytics.logEvent("clickAddRepayment", "\u8fd8\u6b3e\u63d0\u9192_\u70b9\u51fb\u5e95\u90e8\u6dfb\u52a0\u6309\u94ae");
            RouterCenter.toRepaymentAddlist();
        } else if (id == R.id.showhideOverdueLl) {
            // Flipping the flag swaps the label text and rebuilds the list, so overdue items are
            // appended or dropped; notifyDataSetChanged is needed because refreshList only changes
            // the data.
            showOverdue = !showOverdue;
            if (showOverdue) {
                UmengAnalytics.logEvent("showOverdueRemind", "\u8fd8\u6b3e\u63d0\u9192_\u70b9\u51fb\u663e\u793a\u5df2\u8fc7\u671f\u7684\u63d0\u9192");
                mShowhideOverdueTv.setText("\u9690\u85cf\u5df2\u8fc7\u671f\u63d0\u9192");
            } else {
                UmengAnalytics.logEvent("hideOverdueRemind", "\u8fd8\u6b3e\u63d0\u9192_\u70b9\u51fb\u9690\u85cf\u5df2\u8fc7\u671f\u7684\u63d0\u9192");
                mShowhideOverdueTv.setText("\u663e\u793a\u5df2\u8fc7\u671f\u63d0\u9192");
            }
            refreshList();
            adapter.notifyDataSetChanged();
        } else if (id == R.id.repayNothingAddRl) {
            UmengAnalytics.logEvent("topAddFrame", "\u70b9\u51fb");
            RouterCenter.toRepaymentAddlist();
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Payloads come from event.getObj() and are cast without checks, so each event type must
        // carry what its case expects: a RepayBean list, a single RepayBean, or nothing.
        int type = event.getType();
        switch (type) {
            // Reschedules alarms for the sent list, then rebuilds the lists from the presenter
            // rather than from the payload, and redraws.
            case EventBusBean.REPAY_HOME_UPDATE: // 刷新列表
                setAlarms((List<RepayBean>) event.getObj());
                refreshList();
                adapter.notifyDataSetChanged();
                break;

            case EventBusBean.REPAY_HOME_LOACAL_DATA_UPDATE:
                // Local data changed, so pending changes are uploaded or, if none remain,
                // everything is downloaded.
                syncData();
                break;

            case EventBusBean.REPAY_HOME_SETALARMCLOCK: // 设置闹钟
                setAlarms((List<RepayBean>) event.getObj());
                break;
            case EventBusBean.REPAY_DEL_UN_UPDATE_LOCAL_DATA_CLOCK: // 批量取消闹钟
                List<RepayBean> list = (List<RepayBean>) event.getObj();
                for (RepayBean repay : list) {
                    AlarmScheduler.cancelAlarm(getContext(), repay.getRepayOnlyId());
                }
                ((NotificationManager) getContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                break;

            case EventBusBean.REPAY_DEL_DATA_CLOCK: // 取消单个闹钟
                RepayBean delete = (RepayBean) event.getObj();
                if (null != delete) {
                    ((NotificationManager) getContext().getSystemService(NOTIFICATION_SERVICE)).cancel(delete.getRepayOnlyId());
                    AlarmScheduler.cancelAlarm(getContext(), delete.getRepayOnlyId());
                }
                break;
            default:
                break;
        }
    }

    private void setAlarms(List<RepayBean> list) {
        // 设置闹钟
        if (list != null && list.size() > 0) {
            for (RepayBean repay : list) {
                long nextRepayTime = RepayTimeCalculator.calcNextRepayTime(repay);
                long notifyTime = RepayTimeCalculator.alignToNotifyDate(repay, nextRepayTime);
                long now = System.currentTimeMillis();
                // Only reminders still in the future are scheduled: the next due time is aligned
                // to its reminder time by alignToNotifyDate, and the item is skipped when that
                // time has already passed.
                if (notifyTime > now) {
                    LogUtil.log("--ss-- REPAY_HOME_SETALARMCLOCK \u8fd8\u6b3e\u6807\u9898\uff1a" + repay.getTitle() + "  \u4e0b\u6b21\u8fd8\u6b3e\u65f6\u95f4\uff1a" + formatTime(nextRepayTime) + " \u63d0\u9192\u65f6\u95f4\uff1a" + formatTime(notifyTime));
                    String title = "";

                    //闹钟提醒
                    String accountTitle = "";
                    int tempType = repay.getType();

                    // The label prefix depends on type 1, 2 or 3; any other type leaves it empty.
                    if (tempType == 1) {
                        accountTitle = "\u4fe1\u7528\u5361";
                    } else if (tempType == 2) {
                        accountTitle = "\u8d37\u6b3e";
                    } else if (tempType == 3) {
                        accountTitle = "\u5176\u4ed6\u8d37\u6b3e";
                    }

                    // last_num is added to the title only when it is exactly four characters long;
                    // otherwise only the repayment title appears.
                    if (repay.getLast_num() != null && repay.getLast_num().length() == 4) {
                        title += accountTitle + "\u8fd8\u6b3e (" + repay.getTitle() + "|\u5c3e\u53f7" + repay.getLast_num() + ")";
                    } else {
                        title += accountTitle + "\u8fd8\u6b3e (" + repay.getTitle() + ")";
                    }

                    // Each alarm is keyed by repayOnlyId, the same id onEvent uses to cancel it.
                    AlarmScheduler.scheduleAlarm(getContext(), repay.getRepayOnlyId(), notifyTime, nextRepayTime, title, 0, 0L, 1, 3);
                }
            }
        }
    }

    /**
     * Used only to format times in log lines.
     */
    private static String formatTime(long time) {
        return DateUtil.formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void loadAllRepays(String accountUuid) {
        String timestamp = System.currentTimeMillis() + "";
        List<String> stringList = new ArrayList<>();
        stringList.add(accountUuid);
        stringList.add(timestamp);
        LogUtil.log("--ss-- batch \u4e0b\u8f7d\u5168\u90e8\u6570\u636e");
        ((RepaymentContract.Presenter) mPresenter).loadRepays(accountUuid, SignUtil.sign(stringList), timestamp);
    }

    private String getAccountUuidFromIntent() {
        // Returns null when the intent has no account_uuid extra, which loadAccountUuid treats
        // like an empty value.
        return getIntent().getStringExtra("account_uuid");
    }
}
