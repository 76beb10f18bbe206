package shark.com.module_todo.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.MvpFragment;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.NetworkUtil;
import shark.com.component_base.util.NotificationUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ToastUtils;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.net.SignUtil;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.adapter.TodoListAdapter;
import shark.com.module_todo.activity.AddModifyActivity;
import shark.com.module_todo.activity.TodoTaskDetailsActivity;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.data.RemindDatas;
import shark.com.module_todo.data.WaitForUploadLists;
import shark.com.module_todo.presenter.TodoPresenter;
import shark.com.module_todo.widget.AgendaListView;
import shark.com.module_todo.widget.SelectDateDialog;
import shark.com.module_todo.widget.SmartRefreshLayout;

/**
 * 日程列表界面
 */

@Route(path = "/main/todofragment")
public class TodoFragment extends MvpFragment implements View.OnClickListener, IntentKV, TodoContract.View2, SelectDateDialog.OnDateConfirmListener {
    /**
     * Banner that opens the system notification settings when tapped. It is hidden in initView and
     * shown or hidden by MAIN_NOTIFICATION_LAYOUT events.
     */
    @BindView(R2.id.mainNotificationLayout)
    LinearLayout mMainNotifyLayout;
    @BindView(R2.id.mainUpdateLayout)
    LinearLayout mMainUpdateLayout;
    /**
     * Banner shown while NetworkUtil reports network type 0. Tapping it opens the network warning
     * screen.
     */
    @BindView(R2.id.mainNetLayout)
    LinearLayout mMainNetLayout;
    @BindView(R2.id.mainJumpToNotify)
    TextView mMainJumpToNotify;
    @BindView(R2.id.ListViewLayout)
    LinearLayout mListViewLayout;
    @BindView(R2.id.todoListView)
    AgendaListView mTodoListView;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Date picker built once in initView and reused by each OPEN_SELECT_DATE_DLG event. Its
     * confirm callback is onConfirm.
     */
    private SelectDateDialog mDateDialog;
    /**
     * Start of the loaded range in milliseconds. The range checks use < and >, so an item whose
     * start equals either bound counts as inside.
     */
    private long mLoadStartTime;
    private long mLoadEndTime;
    /**
     * Time of the last refresh started by reaching the top of the list, used to space those
     * refreshes at least 500 ms apart.
     */
    private long mLastScrollRefreshTime = 0;
    private boolean mFirstLoadDone;
    private TodoListAdapter mAdapter;
    /**
     * Shared singleton holding the rows for the current range. The adapter, the presenter calls
     * and the list view's scroll helpers all read the same list.
     */
    private RemindDatas mRemindDatas;
    /**
     * Row at the top of the list in the most recent scroll callback. Its start time is posted so
     * the main title can follow scrolling.
     */
    private RemindBean mFirstVisibleRemind;




    @Override
    public IView getMvpView() {
        // The fragment itself acts as the MVP view, through getTodoView.
        return getTodoView();
    }

    @Override
    public void onClick(View v) {
        // Both banners register this fragment as their click listener in initView. Any other view
        // id is ignored.
        if (v.getId() == R.id.mainNotificationLayout) {
            //通知提醒开关打开
            UmengAnalytics.logEvent("notificationAuthorityBar", "点击");
            NotificationUtil.openNotificationSettings(getActivity());
        } else if (v.getId() == R.id.mainNetLayout) {
            RouterCenter.toNetWorkWarning();
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.todo_fragment_todo;
    }

    @Override
    protected void initView() {
        // All three banners start hidden. The network banner's real state is set by the
        // updateNetworkLayout call at the end of this method.
        mMainNotifyLayout.setVisibility(View.GONE);
        mMainUpdateLayout.setVisibility(View.GONE);
        mMainNetLayout.setVisibility(View.GONE);
        mDateDialog = new SelectDateDialog(getContext(), this, DateUtil.getCurrentTimeMillis(), -1, 0);

        mMainNotifyLayout.setOnClickListener(this);
        mMainNetLayout.setOnClickListener(this);
        // Must be assigned before initListeners, because the adapter's click handler writes
        // through mRemindDatas.
        mRemindDatas = RemindDatas.getInstance();
        initListeners();
        //第一次界面时间范围
        mLoadStartTime = DateUtil.startOfDay(System.currentTimeMillis());
        // The first range covers today's start through the end of the block holding the current
        // time. Earlier data is added by the automatic refresh after the first load.
        mLoadEndTime = DateUtil.getTwoMonthBlockBound(System.currentTimeMillis(), false);
        mFirstLoadDone = false;

        LogUtil.d("--ss-- CurData starttime:" + DateUtil.formatTime(mLoadStartTime, "") + "  endTime:" + DateUtil.formatTime(mLoadEndTime, ""));
        //初始化完成后发送列表刷新事件，开始读取数据
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("--ss-- start ####日程启动加载  start####");
                LogUtil.d("--ss-- start #### 本地数据加载 starttime：" + DateUtil.formatTime(mLoadStartTime, ""));
                EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
            }
        }, 1);
        updateNetworkLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public TodoContract.Presenter createPresenter() {
        return new TodoPresenter(getContext());
    }

    private void initListeners() {
        // Pull-down (refresh) moves the start earlier and load-more moves the end later. Both go
        // through loadData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        mAdapter = new TodoListAdapter(getActivity());
        mTodoListView.setAdapter(mAdapter);
        mTodoListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching row 0 after the first load starts a pull-down refresh without a
                // gesture. For example, scroll callbacks at 0 ms and 300 ms start one refresh, and
                // a third at 600 ms starts another.
                if (firstVisibleItem == 0 && mFirstLoadDone) {
                    if (System.currentTimeMillis() - mLastScrollRefreshTime > 500) {
                        LogUtil.d("--ss-- scroll !!");
                        mLastScrollRefreshTime = System.currentTimeMillis();
                        mRefreshLayout.autoRefresh();
                    }
                }

                // getItemAtPosition can return null, so the title update is posted only when there
                // is a row.
                mFirstVisibleRemind = (RemindBean) mTodoListView.getItemAtPosition(firstVisibleItem);
                if (mFirstVisibleRemind != null) {
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_MAIN_TITLE_TODAY, mFirstVisibleRemind.getStartTime()));
                }

            }
        });

        mAdapter.setListener(new TodoListAdapter.OnTodoActionListener() {
            @Override
            public void onItemClick(int position, int action, Object data) {
                RemindBean item = (RemindBean) data;
                // Action 1 toggles completion and writes the change back to the shared RemindDatas;
                // modifyData leaves only the stored records there, so the window is rebuilt (10004)
                // before the adapter shows it. Action 2 opens the add screen prefilled
                // with that row's start time. Any other action opens details by remind type.
                if (action == 1) {
                    item.setRemidCompleted(!item.isRemidCompleted());
                    if (item.isRemidCompleted()) {
                        ((TodoContract.Presenter) mPresenter).cancelAlarm(item);
                    } else {
                        ((TodoContract.Presenter) mPresenter).setAlarm(item);
                    }
                    mRemindDatas.modifyData(item);
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
                } else if (action == 2) {
                    UmengAnalytics.logEvent("noScheduleStatus", "点击");
                    Intent goToAddView = new Intent(getActivity(), AddModifyActivity.class);
                    goToAddView.putExtra("add_view_starttime", item.getStartTime());
                    startActivity(goToAddView);
                } else {
                    if (item.getRemindType() == 3) {
                        UmengAnalytics.logEvent("toDetailPageRepayment", "日程页");
                        RouterCenter.toRepaymentDetails(item.getOnlyId());
                    } else if (item.getRemindType() == 4) {
                        // The event URI is the calendar provider's events URI with getOnlyId
                        // appended. The begin and end extras pass this row's own times, so a
                        // repeating event opens at the occurrence the user tapped.
                        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, item.getOnlyId());
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setData(uri);
                        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.getStartTime());
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.getEndTime());
                        startActivity(intent);
                    } else {
                        String type = "未知";
                        // Only types 1 and 2 get their own analytics label; any other type is
                        // logged as 未知.
                        if (item.getRemindType() == 1) {
                            type = "日程";
                        } else if (item.getRemindType() == 2) {
                            type = "提醒";
                        }
                        UmengAnalytics.logEvent("enterDetailPage", type);
                        //进入日程详情界面
                        Intent toRemindDetailView = new Intent(getActivity(), TodoTaskDetailsActivity.class);
                        toRemindDetailView.putExtra("remind_to_details", item);
                        startActivity(toRemindDetailView);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
    }

    private void notifyRemindChanged() {
        EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_UPDATE_LOCAL_DATA, false));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
    }

    /**
     * isLoadMore is true for the load-more gesture (later dates) and false for pull-down (earlier
     * dates).
     */
    private void loadData(boolean isLoadMore) {
        // Shifting the range runs on the background thread, and the list reload is triggered by
        // posting 10004 from the main thread afterwards. mLoadStartTime, mLoadEndTime and the
        // shared list are written only on the one single() thread, so no two such steps overlap.
        Observable.just("").
                subscribeOn(Schedulers.single()).
                map(new Function<String, String>() {
                    @Override
                    public String apply(String arg0) throws Exception {
                        if (isLoadMore) {
                            shiftRangeLater();
                        } else {
                            shiftRangeEarlier();
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String obj) throws Exception {
                        // Both indicators are stopped whichever gesture started the load. The
                        // refresh header closes after a 200 ms delay and the load-more footer
                        // closes at once.
                        mRefreshLayout.finishRefresh(200);
                        mRefreshLayout.finishLoadmore(0);
                        if (isLoadMore) {
                            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false));
                        } else {
                            // Pull-down loads earlier dates and passes the current first row so
                            // the refresh can scroll back to it; an empty list (wiped meanwhile)
                            // passes no scroll target.
                            EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, false, mRemindDatas.getAllDatas().isEmpty() ? null : mRemindDatas.getAllDatas().get(0)));
                        }
                    }
                });
    }

    /**
     * Called only from loadData's background step. The end is left unchanged, so the range only
     * widens.
     */
    private void shiftRangeEarlier() {
        // Moves the start back two months, then snaps it to a two-month block boundary, so each
        // pull-down adds about two months of earlier data.
        mLoadStartTime = DateUtil.getTwoMonthsAgo(mLoadStartTime);
        mLoadStartTime = DateUtil.getTwoMonthBlockBound(mLoadStartTime, true);
        LogUtil.d("--ss-- loadData Before mLoadStartTime:" + DateUtil.formatTime(mLoadStartTime, "") + "  mLoadEndTime:" + DateUtil.formatTime(mLoadEndTime, ""));
    }

    private void shiftRangeLater() {
        // Adding one hour (3600000 ms) steps past the current two-month block end, so the next
        // getTwoMonthBlockBound call returns the following boundary. Without it, the bound of an end
        // value would return that same end, and load-more would never grow the range.
        mLoadEndTime = mLoadEndTime + 3600000L;
        mLoadEndTime = DateUtil.getTwoMonthBlockBound(mLoadEndTime, false);
        LogUtil.d("--ss-- loadData More mLoadStartTime:" + DateUtil.formatTime(mLoadStartTime, "") + "  mLoadEndTime:" + DateUtil.formatTime(mLoadEndTime, ""));
    }

    /**
     * 按当前时间范围重新加载数据在窗口里
     */
    private void reloadWindow(long updateStartTime, boolean isNet) {
        // The window is rebuilt from scratch. initDataLists runs first, then markers and holiday
        // and repayment rows for the range are added, and updateAllData fills in stored records
        // for the range. updateStartTime and isNet are not read here.
        mRemindDatas.initDataLists();
        long now = System.currentTimeMillis();
        // The today marker is added only when now lies within the range. For example, a range made
        // of earlier months alone gets no today row.
        if (now >= mLoadStartTime && now <= mLoadEndTime) {
            ((TodoContract.Presenter) mPresenter).addTodayDateRemind(mRemindDatas.getAllDatas());
        }
        ((TodoContract.Presenter) mPresenter).addHolidaysAndRepays(mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
        mRemindDatas.updateAllData(getContext(), mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
        // May widen the end by one block and rebuild once more. setUpcomingAlarms runs after that,
        // so it sees the final list.
        loadDataIfNeeded(0);
        ((TodoContract.Presenter) mPresenter).setUpcomingAlarms();
    }

    /**
     * A time of 0 means the range start is checked. If RemindDatas reports that more is needed,
     * the end grows by one two-month block and the window is rebuilt once. This does not loop until
     * enough data is present.
     */
    private void loadDataIfNeeded(long time) {
        // Callers pass 0 after range changes that keep the current start, and pass a specific time
        // (now or a selected date) when the view should sit at that time.
        if (time == 0) {
            time = mLoadStartTime;
        }
        // If isNeedLoad reports too little data around time, the end moves forward one block, the
        // same way shiftRangeLater moves it. The steps below repeat reloadWindow's rebuild without
        // the alarm update, which the caller does afterwards.
        if (mRemindDatas.isNeedLoad(time)) {
            //重新设置加载范围
            mLoadEndTime += 3600000L;
            mLoadEndTime = DateUtil.getTwoMonthBlockBound(mLoadEndTime, false);


            mRemindDatas.initDataLists();

            long now = System.currentTimeMillis();
            if (now >= mLoadStartTime && now <= mLoadEndTime) {
                ((TodoContract.Presenter) mPresenter).addTodayDateRemind(mRemindDatas.getAllDatas());
            }
            ((TodoContract.Presenter) mPresenter).addHolidaysAndRepays(mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
            mRemindDatas.updateAllData(getContext(), mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);

        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);

        // Each case that changes the range or the list does that work on Schedulers.single() and
        // touches the adapter or list view only in its main-thread subscriber.
        switch (event.getType()) {
            //添加日程后刷新列表
            case EventBusBean.ADD_NEW_TASK:
                // The added item comes in the event's obj. The analytics call, the insert and the
                // rebuild all run on the background thread.
                RemindBean addedRemind = (RemindBean) event.getObj();
                Observable.just("").
                        subscribeOn(Schedulers.single()).
                        map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                String type = "未知";
                                if (addedRemind.getRemindType() == 1) {
                                    type = "日程";
                                } else if (addedRemind.getRemindType() == 2) {
                                    type = "提醒";
                                }
                                UmengAnalytics.logEvent("addSuccess", type);
                                mRemindDatas.addData(addedRemind);
                                long startTime = addedRemind.getStartTime();
                                // The range is reset to the two-month block holding the new item only
                                // when the item's start falls outside the current range. Otherwise
                                // the loaded range is kept.
                                if (startTime < mLoadStartTime || startTime > mLoadEndTime) {
                                    mLoadStartTime = DateUtil.getTwoMonthBlockBound(startTime, true);
                                    mLoadEndTime = DateUtil.getTwoMonthBlockBound(startTime, false);
                                }
                                // reloadWindow runs on the background thread here. The adapter and
                                // scroll updates wait for the main-thread subscriber.
                                reloadWindow(addedRemind.getStartTime(), false);
                                return "";
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Runs after reloadWindow has finished. The list is scrolled to
                                // the row whose client uuid matches the new item, then other
                                // screens are told to return to the list, refresh the calendar for
                                // the item's day and update local data.
                                mAdapter.setItems(mRemindDatas.getAllDatas());
                                mTodoListView.scrollToClientUuid(addedRemind.getClient_uuid(), mRemindDatas.getAllDatas());
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_BACKTO_LIST, null));
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, addedRemind.getStartTime(), true));
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_UPDATE_LOCAL_DATA, false));
                            }
                        });
                break;

            //跳转今天
            case EventBusBean.TODO_GOTO_TODAY:
                LogUtil.d("--ss-- gotoToday 日程回到今天!");
                Observable.just("").
                        subscribeOn(Schedulers.single()).
                        map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                // Already inside the range, the rows stay as they are and only the
                                // scroll runs. Outside it, the range is reset to the block holding
                                // now and rebuilt, and true tells the subscriber to refresh the
                                // adapter.
                                long now = System.currentTimeMillis();
                                if (now < mLoadStartTime || now > mLoadEndTime) {
                                    //如果当前时间不满足上一次的缓存数据
                                    mLoadStartTime = DateUtil.getTwoMonthBlockBound(now, true);
                                    mLoadEndTime = DateUtil.getTwoMonthBlockBound(now, false);
                                    mRemindDatas.initDataLists();
                                    ((TodoContract.Presenter) mPresenter).addTodayDateRemind(mRemindDatas.getAllDatas());
                                    ((TodoContract.Presenter) mPresenter).addHolidaysAndRepays(mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
                                    mRemindDatas.updateAllData(getContext(), mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
                                    // Checks around now rather than the range start, so the end
                                    // grows if the rows near today are too few.
                                    loadDataIfNeeded(now);
                                    ((TodoContract.Presenter) mPresenter).setUpcomingAlarms();
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isRefresh) throws Exception {
                                if (isRefresh) {
                                    mAdapter.setItems(mRemindDatas.getAllDatas());
                                }
                                // Scrolls to the current time in both cases. Without a rebuild
                                // this uses the rows already loaded.
                                mTodoListView.scrollToTime(Calendar.getInstance(), mRemindDatas.getAllDatas());
                            }
                        });
                break;

            //日程列表刷新界面
            case EventBusBean.TODO_LIST_UPDATE:
                LogUtil.d("--ss-- TODO_LIST_UPDATE ####日程列表刷新界面  start####");
                // obj is true when the adapter is not to be refreshed. obj2, when present, is the
                // row the list should scroll back to after the rebuild.
                boolean skipAdapterUpdate = (Boolean) event.getObj();
                RemindBean scrollTarget = event.getObj2() != null ? (RemindBean) event.getObj2() : null;
                Observable.just("").
                        subscribeOn(Schedulers.single()).
                        map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(String s) throws Exception {
                                reloadWindow(0L, false);
                                // The index of the scroll target is found on the background thread
                                // in the rebuilt list. For example, a pull-down that adds 30
                                // earlier rows moves the former first row from index 0 to 30.
                                return scrollTarget != null ? indexOfRemind(scrollTarget, mRemindDatas.getAllDatas()) : 0;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer position) throws Exception {
                                LogUtil.d("--ss-- TODO_LIST_UPDATE 日程列表刷新界面:" + skipAdapterUpdate);
                                if (!skipAdapterUpdate) {
                                    mAdapter.setItems(mRemindDatas.getAllDatas());
                                }
                                if (scrollTarget != null) {
                                    LogUtil.d("--ss-- TODO_LIST_UPDATE 日程列表刷新界面:" + position);
                                    mTodoListView.setSelectionFromTop(position.intValue(), 0);
                                }
                                // Runs only on the first update. It sets the flag that enables
                                // scroll-to-top refreshes, starts one automatic refresh to load
                                // the block before today, and tells the calendar to refresh for
                                // now.
                                if (!mFirstLoadDone) {
                                    mFirstLoadDone = true;
                                    LogUtil.d("--ss-- start #### 自动加载上一页数据");
                                    mRefreshLayout.autoRefresh();
                                    EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, System.currentTimeMillis(), false));
                                }
                                // The preference is 2 only after it has been set to that value
                                // outside this method. When it is 2, one go-to-today jump is
                                // posted and the value becomes 3, so the jump happens once.
                                if (((Integer) PreferenceUtil.getPreference(getContext(), "FirstGoToToday", 1)).intValue() == 2) {
                                    EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_GOTO_TODAY, null));
                                    PreferenceUtil.putPreference(getContext(), "FirstGoToToday", 3);
                                }
                            }
                        });
                break;

            //修改日程后刷新列表
            case EventBusBean.MODIFY_TASK:
                RemindBean modifiedRemind = (RemindBean) event.getObj();
                Observable.just("").
                        subscribeOn(Schedulers.single()).
                        map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                // modifyData runs before the range check so that the rebuild
                                // includes the edited values. The rest follows the same order as
                                // ADD_NEW_TASK.
                                mRemindDatas.modifyData(modifiedRemind);
                                long startTime = modifiedRemind.getStartTime();
                                if (startTime < mLoadStartTime || startTime > mLoadEndTime) {
                                    mLoadStartTime = DateUtil.getTwoMonthBlockBound(startTime, true);
                                    mLoadEndTime = DateUtil.getTwoMonthBlockBound(startTime, false);
                                }
                                reloadWindow(modifiedRemind.getStartTime(), false);
                                return false;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                mAdapter.setItems(mRemindDatas.getAllDatas());
                                mTodoListView.scrollToClientUuid(modifiedRemind.getClient_uuid(), mRemindDatas.getAllDatas());
                                //更新所有视图
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, modifiedRemind.getStartTime(), true));
                                // Unlike the add path, MAIN_UPDATE_LOCAL_DATA is posted here with
                                // true.
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_UPDATE_LOCAL_DATA, true));
                            }
                        });
                break;

            //删除日程
            case EventBusBean.DELETE_TASK:
                RemindBean mRemindBean = (RemindBean) event.getObj();
                ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mRemindBean.getOnlyId());
                mRemindDatas.removeData(mRemindBean, 0);
                ((TodoContract.Presenter) mPresenter).cancelAlarm(mRemindBean);
                //刷新删除的那一天的日历
                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, mRemindBean.getStartTime(), false));
                notifyRemindChanged();
                break;

            //定位到指定日程，为空时只刷新
            case EventBusBean.UPDATE_REPEAT_TASK:
                RemindBean locateRemind = (RemindBean) event.getObj();
                // With an item, the range is moved to include it if needed and the list is
                // rebuilt, and the case breaks inside this branch. With null, control reaches the
                // plain refresh below, which posts a calendar update with time 0 and then
                // notifyRemindChanged.
                if (locateRemind != null) {
                    Observable.just("").
                            subscribeOn(Schedulers.single()).
                            map(new Function<String, Boolean>() {
                                @Override
                                public Boolean apply(String s) throws Exception {
                                    long startTime = locateRemind.getStartTime();
                                    if (startTime < mLoadStartTime || startTime > mLoadEndTime) {
                                        mLoadStartTime = DateUtil.getTwoMonthBlockBound(startTime, true);
                                        mLoadEndTime = DateUtil.getTwoMonthBlockBound(startTime, false);
                                    }
                                    reloadWindow(locateRemind.getStartTime(), false);
                                    return false;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    mAdapter.setItems(mRemindDatas.getAllDatas());
                                    // The scroll waits 100 ms after setItems before it runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTodoListView.scrollToClientUuid(locateRemind.getClient_uuid(), mRemindDatas.getAllDatas());
                                        }
                                    }, 100L);
                                    EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, locateRemind.getStartTime(), true));
                                    EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_UPDATE_LOCAL_DATA, true));
                                }
                            });
                    break;
                }
                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK, 0L, false));
                notifyRemindChanged();
                break;

            //加入本地删除缓存
            case EventBusBean.TODO_DELETE_ALL_NET:
                ((TodoContract.Presenter) mPresenter).queueRemoteDeletes(mRemindDatas.getAllLocalDatas());
                ToastUtils.showCustom("已加入本地删除缓存，请马上退出应用，重启后所有网络数据将删除！！");
                break;

            //显示日历弹窗
            case EventBusBean.OPEN_SELECT_DATE_DLG:
                long date = (long) event.getObj();
                // getDateField is given 0, 1 and 2 for year, month and day. The month is lowered
                // by one before it reaches the dialog, the same shift onConfirm applies before
                // findDayIndex.
                int year = DateUtil.getDateField(date, 0);
                int month = DateUtil.getDateField(date, 1);
                int day = DateUtil.getDateField(date, 2);
                String str = (String) PreferenceUtil.getPreference(getContext(), "setting_calendar_frist", "周日");
                // A stored value of 周一 passes true; any other value, including the default 周日,
                // passes false.
                if (str.equals("周一")) {
                    mDateDialog.setDateAndWeek(year, month - 1, day, true);
                } else {
                    mDateDialog.setDateAndWeek(year, month - 1, day, false);
                }
                mDateDialog.show();
                break;

            case EventBusBean.DELETE_ALL_ALARM_CLOCK:
                // A non-null obj sends the current rows on to MAIN_ALARM_CANCEL_SYS. A null obj
                // asks the presenter to reload the remind data.
                if (event.getObj() != null) {
                    List<RemindBean> listData = RemindDatas.getInstance().getAllDatas();
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_ALARM_CANCEL_SYS, listData));
                } else {
                    //通知界面数据源变了
                    ((TodoContract.Presenter) mPresenter).loadRemindData();
                }
                break;

            case EventBusBean.TODO_GET_ALL_RECORD_FROM_NET:
                String id = (String) event.getObj();
                // The signature covers the account id and the current time in milliseconds as a
                // string. The same time string is sent with the request, so both carry the same
                // value.
                String curTime = System.currentTimeMillis() + "";
                List<String> mParamsSign = new ArrayList<>();
                mParamsSign.add(id);
                mParamsSign.add(curTime);
                ((TodoContract.Presenter) mPresenter).fetchAllRecords(id, SignUtil.sign(mParamsSign), curTime, true);
                break;

            case EventBusBean.TODO_DEL_ALL_DATA:
                mRemindDatas.clearAllDate(getContext());
                break;

            case EventBusBean.MAIN_LOAD_REPAY:
                // The repayment loader works on the account uuid read from preferences, with an
                // empty string as the default.
                schedule.shark.com.module_repayment.RepaymentLoader.forAccount((String) PreferenceUtil.getPreference(getContext(), "user_account_inof_uuid", "")).load(false);
                break;

            //监听上传请求
            case EventBusBean.MAIN_LIST_UPDATE_LOCAL_DATA:
                // The pending add, update and delete lists are turned into JSON for the upload
                // request and for the log line.
                WaitForUploadLists waitUploadBean = ((TodoContract.Presenter) mPresenter).getPendingUploads();
                Gson gson = new Gson();
                String mUploadStr = "";
                try {
                    mUploadStr = gson.toJson(waitUploadBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d("--ss-- batch WaitForUploadLists records:" + mUploadStr);
                String id2 = (String) event.getObj();
                // With nothing to upload, a full download starts with canSkipReload false.
                // Otherwise the pending records are uploaded with a new signature, and obj2 gives
                // the presenter's final boolean argument.
                if (isUploadListEmpty(waitUploadBean)) {
                    //无待上传数据时加载网络数据
                    LogUtil.d("--ss-- batch 无本地数据，加载网数据");
                    loadAllRecords(id2, false);
                } else {
                    LogUtil.d("--ss-- batch 上传本地数据");
                    String curTime2 = System.currentTimeMillis() + "";
                    List<String> mParamsSign2 = new ArrayList<>();
                    mParamsSign2.add(id2);
                    mParamsSign2.add(curTime2);
                    boolean boolUpload = (boolean) event.getObj2();
                    ((TodoContract.Presenter) mPresenter).uploadRecords(id2, SignUtil.sign(mParamsSign2), mUploadStr, curTime2, boolUpload);
                }
                break;

            // This case has no break: after the upload data is cleared, control falls into
            // MAIN_NOTIFICATION_LAYOUT and applies its obj to the notification banner.
            case EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK:
                //删除所有未上传数据，之后继续处理通知栏显示
                LogUtil.d("--ss-- batch 删除所有未上传数据");
                ((TodoContract.Presenter) mPresenter).clearUploadData();
            case EventBusBean.MAIN_NOTIFICATION_LAYOUT:
                // A null obj leaves the banner as it is; true shows it and false hides it.
                if (event.getObj() != null) {
                    boolean isMainPage = (boolean) event.getObj();
                    if (isMainPage) {
                        mMainNotifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mMainNotifyLayout.setVisibility(View.GONE);
                    }
                }
                break;

            case EventBusBean.MAIN_NET_STATUS:
                updateNetworkLayout();
                break;

            default:
                break;
        }
    }

    private void updateNetworkLayout() {
        // Network type 0 shows the banner and any other value hides it. This runs at startup and
        // on each MAIN_NET_STATUS event.
        if (NetworkUtil.getNetworkType(getContext()) == 0) {
            mMainNetLayout.setVisibility(View.VISIBLE);
        }else {
            mMainNetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the position of the first row matching remind, or 0 when there is none, so a missing
     * target scrolls to the top.
     */
    private int indexOfRemind(RemindBean remind, List<RemindBean> datas) {
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            // For repeat types above 15, rows must share both client uuid and start time. For
            // example, with rows [X, R@10, R@20] and a target R@20, a repeat type of 16 gives 2
            // and a repeat type of 0 gives 1.
            if (remind.getRepeatType() > 15) {
                //循环生成的日程
                if (datas.get(i).getClient_uuid().equals(remind.getClient_uuid()) && datas.get(i).getStartTime() == remind.getStartTime()) {
                    index = i;
                    break;
                }
            } else {
                if (datas.get(i).getClient_uuid().equals(remind.getClient_uuid())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 判断上传列表是否为空
     */
    private boolean isUploadListEmpty(WaitForUploadLists waitUploadBean) {
        // True only when the add, update and delete lists are all empty; one pending entry in any
        // of them starts an upload.
        return waitUploadBean.getAdd().size() == 0 && waitUploadBean.getUpdate().size() == 0 && waitUploadBean.getDel().size() == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RemindDatas is a singleton that outlives this fragment, so its contents are cleared when
        // the fragment is destroyed.
        mRemindDatas.clear();
    }

    @Override
    public void onConfirm(int year, int month, int day, int hour, int minu, long selectTimeLong, int selectWeekNumber, int selectWeekStartDay) {
        // A picked date rebuilds the range around it on the background thread. The subscriber gets
        // the day index from findDayIndex and scrolls to it.
        Observable.just("").
                subscribeOn(Schedulers.single()).
                map(new Function<String, String>() {
                    @Override
                    public String apply(String obj) throws Exception {
                        // Starts from the block holding the selected time, pushes the end forward
                        // two blocks and the start back one. For example, a pick in March–April
                        // gives a range from January through August, about four blocks.
                        mLoadStartTime = DateUtil.getTwoMonthBlockBound(selectTimeLong, true);
                        mLoadEndTime = DateUtil.getTwoMonthBlockBound(selectTimeLong, false);
                        //结束时间向后扩展两次，开始时间向前扩展一次
                        mLoadEndTime = DateUtil.getTwoMonthBlockBound(mLoadEndTime + 3600000L, false);
                        mLoadEndTime = DateUtil.getTwoMonthBlockBound(mLoadEndTime + 3600000L, false);
                        // Stepping back one second crosses the current start boundary, so the
                        // start moves to the previous two-month block. This keeps earlier rows above
                        // the selected day.
                        mLoadStartTime = DateUtil.getTwoMonthBlockBound(mLoadStartTime - 1000, true);
                        mRemindDatas.initDataLists();
                        long now = System.currentTimeMillis();
                        if (now >= mLoadStartTime && now <= mLoadEndTime) {
                            ((TodoContract.Presenter) mPresenter).addTodayDateRemind(mRemindDatas.getAllDatas());
                        }
                        ((TodoContract.Presenter) mPresenter).addHolidaysAndRepays(mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
                        mRemindDatas.updateAllData(getContext(), mRemindDatas.getAllDatas(), mLoadStartTime, mLoadEndTime);
                        // The load check is made at the selected time rather than the range start,
                        // so the end grows if rows near the selected day are too few.
                        loadDataIfNeeded(selectTimeLong);
                        ((TodoContract.Presenter) mPresenter).setUpcomingAlarms();
                        // findDayIndex gets the dialog's month lowered by one and works on the
                        // rebuilt list. Its string result is what scrollToDayIndex uses to choose
                        // the position.
                        return ((TodoContract.Presenter) mPresenter).findDayIndex(year, month - 1, day, mRemindDatas.getAllDatas());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        mAdapter.setItems(mRemindDatas.getAllDatas());
                        mTodoListView.scrollToDayIndex(str, mRemindDatas.getAllDatas());
                    }
                });
    }

    @Override
    public void loadAllRecords(String id, boolean canSkipReload) {
        String curTime = System.currentTimeMillis() + "";
        List<String> mParamsSign = new ArrayList<>();
        mParamsSign.add(id);
        mParamsSign.add(curTime);
        LogUtil.d("--ss-- batch 下载全部数据");
        ((TodoContract.Presenter) mPresenter).fetchAllRecords(id, SignUtil.sign(mParamsSign), curTime, canSkipReload);
    }

    public TodoContract.View2 getTodoView() {
        return this;
    }
}
