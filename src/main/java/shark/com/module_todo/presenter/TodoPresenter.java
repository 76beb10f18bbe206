package shark.com.module_todo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.solar.LunarConverter;
import shark.com.component_base.util.solar.LunarDate;
import shark.com.component_base.solar.SolarDate;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ShortId;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.api.createBatchResult;
import shark.com.module_todo.api.recordApi;
import shark.com.module_todo.api.recordResult;
import shark.com.module_todo.api.recordService;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.data.RemindDatas;
import shark.com.module_todo.data.WaitForUploadLists;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;
import shark.com.module_todo.storage.RemindStorage;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：待办列表  业务实现
 */

public class TodoPresenter extends BasePresenter<TodoContract.Model, TodoContract.View2> implements TodoContract.Presenter, IntentKV {
    /**
     * Only used to read and write the FirstGoToToday preference after a successful fetch.
     */
    private Context context;

    public Activity activity;
    private recordApi api;
    /**
     * Set in attachView, so fetchAllRecords and uploadRecords fail with a null service if called
     * before the view is attached.
     */
    private recordService service;
    /**
     * Scratch list shared by addHolidaysAndRepays and filterRemindsByDay. Each clears it, then
     * fills it through addHolidaysForMonth, so its contents are valid only until the next such
     * call.
     */
    private List<RemindBean> generatedReminds = new ArrayList<>();
    private List<RepayBean> repayList = new ArrayList<>();
    /**
     * Holds the generated holidays that fall before the range start, so they can be removed in one
     * removeAll after the scan.
     */
    private List<RemindBean> expiredReminds = new ArrayList<>();
    /**
     * Reused for every lunar-to-solar lookup. addHolidaysForMonth resets year on entry and sets
     * month and day before each conversion, so stale values never leak into a lookup.
     */
    private LunarDate lunarQuery = new LunarDate();
    private SolarDate lunarResult = new SolarDate();

    public TodoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(TodoContract.View2 view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        // The service obtained here is the one every network method in this class uses.
        api = recordApi.getApi();
        service = api.getService();
    }

    @Override
    protected TodoContract.Model createModel() {
        // RemindStorage backs the model used for stored reminders, repays, pending uploads and
        // filling reminder times.
        return new RemindStorage();
    }


    @Override
    public void setUpcomingAlarms() {
        List<RemindBean> rs = RemindDatas.getInstance().getAllDatas();
        if (rs.size() > 0) {
            // 最多处理 50 条未完成且未过期的提醒
            int maxCount = 50;
            // Caps the count at the list size, e.g. 12 stored reminders give maxCount 12 instead
            // of 50.
            if (rs.size() < maxCount) maxCount = rs.size();
            for (RemindBean bean : rs) {
                // Only positive remind types count, so generated date, placeholder and holiday
                // items are skipped. Type 4 or higher gets 0 from getNextRemindTime, which is
                // always before now, so those are skipped too.
                if (bean.getRemindType() > 0 && !bean.isRemidCompleted() && getNextRemindTime(bean) >= System.currentTimeMillis()) {
                    // Stops the whole load once 50 qualifying reminders have been handed to
                    // setAlarm; maxCount is capped at the list size, so with fewer than 50
                    // items every qualifying one is handled.
                    if (maxCount <= 0) return;
                    else {
                        maxCount--;
                        setAlarm(bean);
                    }
                }
            }
        }
    }

    @Override
    public void loadRemindData() {
        List<RemindBean> rs = RemindDatas.getInstance().getAllDatas();
        // Posts whatever is currently held in RemindDatas. fetchAllRecords calls this before
        // saving the server data, so it is the old set that goes out with the cancel event.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_ALARM_CANCEL, rs));
    }

    /**
     * 获取下次通知时间，按提醒类型区分
     */
    public long getNextRemindTime(RemindBean remind) {
        // Type 1 shifts the start time by its rcRemindType, type 2 uses the start time as is, and
        // type 3 (repayment) uses its stored next repay time.
        int remindType = remind.getRemindType();
        if (remindType == 1) {
            return DateUtil.shiftByType(remind.getRcRemindType(), remind.getStartTime());
        } else if (remindType == 2) {
            return remind.getStartTime();
        } else if (remindType == 3) { // 还款
            return remind.getRepayNextTime();
        }
        // Any other type yields 0, which setUpcomingAlarms treats as already past.
        return 0;
    }

    /**
     * 从服务器拉取全部数据，保存到本地并通知刷新
     */
    @Override
    public void fetchAllRecords(String accountUuid, String sign, String tms, boolean skipAdapterUpdate) {
        Call<recordResult> call = service.getAllRecord(accountUuid, sign, tms);
        call.enqueue(new Callback<recordResult>() {
            @Override
            public void onResponse(Call<recordResult> call, Response<recordResult> response) {
                // A non-2xx reply or a body whose code is not 0 ends here with no event posted and
                // nothing saved.
                if (response.isSuccessful()) {
                    recordResult recordResult = response.body();
                    if (recordResult != null && recordResult.getCode() == 0) {
                        LogUtil.debug("--ss-- batch 下载所有数据成功，同步显示");
                        // Posts the cancel event for the existing reminders before the server list
                        // replaces them.
                        loadRemindData();
                        try {
                            // The server list is passed through model.fillRemindTimes before
                            // saving, and the save uses the activity captured in attachView.
                            RemindDatas.getInstance().saveRemindDatas(activity, model.fillRemindTimes(recordResult.getData().getData()));
                        } catch (Exception e) {

                        }

                        // FirstGoToToday == 1 表示第一次进今日模式
                        if ((int) PreferenceUtil.getPreference(context, "FirstGoToToday", 1) == 1){
                            PreferenceUtil.putPreference(context, "FirstGoToToday", 2);
                        }

                        EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, skipAdapterUpdate));

                        // Retrofit on Android runs enqueue callbacks on the main thread, so this
                        // Handler posts to the main looper. The repay load is posted 500 ms after
                        // the list update event.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_LOAD_REPAY, skipAdapterUpdate));
                            }
                        }, 500);

                    }
                }
            }

            @Override
            public void onFailure(Call<recordResult> call, Throwable t) {
                // Failure is only logged to analytics; no view or event is notified.
                UmengAnalytics.logEvent("netWorkTimeout", "获取全部用户数据");
            }
        });
    }

    /**
     * 上传本地数据到服务器
     */
    @Override
    public void uploadRecords(String accountUuid, String sign, String records, String tms, boolean skipAdapterUpdate) {
        // The service takes records before sign, unlike this method's parameter order.
        Call<createBatchResult> call = service.updateLocalDatas(accountUuid, records, sign, tms);
        call.enqueue(new Callback<createBatchResult>() {
            @Override
            public void onResponse(Call<createBatchResult> call, Response<createBatchResult> response) {
                if (response.isSuccessful()) {
                    final createBatchResult createBatchResult = response.body();
                    if (createBatchResult != null && createBatchResult.getCode() == 0) {
                        LogUtil.debug("--ss-- batch -------------上传成功，删除本地未上传数据----------------");
                        List<RemindBean> rs = null;
                        try {
                            if (createBatchResult.getData() != null && createBatchResult.getData().getRecords() != null) {
                                // The server's returned records are flattened and have their times
                                // filled, giving a list whose client_uuid links each one to a
                                // local reminder.
                                rs = model.fillRemindTimes(model.flattenUploadLists(createBatchResult.getData().getRecords()));
                            }
                        } catch (Exception e) {

                        }

                        // Posted on every successful upload, even when the returned records were
                        // missing or failed to parse.
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.DEL_UN_UPDATE_LOCAL_DATA_CLOCK, null));

                        List<RemindBean> shownReminds = null;
                        List<RemindBean> savedReminds = null;

                        // Two separate lists are patched: the in-memory list held by RemindDatas
                        // and the list stored by the model.
                        shownReminds = RemindDatas.getInstance().getAllDatas();
                        savedReminds = model.getRemindList();

                        if (rs != null && rs.size() > 0) {
                            // For each returned record, copies the server uuid onto local
                            // reminders with the same client_uuid. E.g. an uploaded record with
                            // client_uuid "a1" and uuid "u9" sets uuid "u9" on every shown
                            // reminder with "a1".
                            for (RemindBean uploaded : rs) {
                                String clientUuid = uploaded.getClient_uuid();
                                for (RemindBean remind : shownReminds) {
                                    if (clientUuid.equals(remind.getClient_uuid())) {
                                        remind.setUuid(uploaded.getUuid());
                                    }
                                }
                                RemindBean saved = null;
                                for (RemindBean remind : savedReminds) {
                                    // In the stored list only the first match is updated, unlike
                                    // the shown list above, where every match is.
                                    if (remind.getClient_uuid().equals(clientUuid)) {
                                        saved = remind;
                                        break;
                                    }
                                }
                                if (saved != null) {
                                    saved.setUuid(uploaded.getUuid());
                                }
                            }
                            // The stored list is written back only when the server returned
                            // records; otherwise storage is left untouched.
                            model.saveRemindList(savedReminds);
                        }

                        // Posted with the stored list whether or not any uuid was copied.
                        EventBus.getDefault().post(new EventBusBean(EventBusBean.DETAILS_UPDATE_DATA, null, savedReminds));

                        LogUtil.debug("--ss-- batch 上传成功，请求所有数据");
                        // Upload is followed by a full reload, so the local copy ends up matching
                        // the server.
                        view.loadAllRecords(accountUuid, skipAdapterUpdate);
                    }
                }
            }

            @Override
            public void onFailure(Call<createBatchResult> call, Throwable t) {
                // Nothing pending is cleared here, so the same local data is still queued for a
                // later upload.
                UmengAnalytics.logEvent("netWorkTimeout", "批量上传本地数据");
                LogUtil.debug("--ss-- batch ----------上传失败!!!!!!!!!!!!!");
            }
        });
    }

    /**
     * 获取待上传的upload lists
     */
    @Override
    public WaitForUploadLists getPendingUploads() {
        return model.getWaitForUploadLists();
    }

    /**
     * 保存待上传删除的数据
     */
    @Override
    public void queueRemoteDeletes(List<RemindBean> uploadDels) {
        // Loads the existing pending lists and appends to their delete list, so earlier queued
        // deletes are kept.
        WaitForUploadLists upload = model.getWaitForUploadLists();
        if (uploadDels != null && uploadDels.size() > 0) {
            for (int i = 0; i < uploadDels.size(); i++) {
                RemindBean remind = uploadDels.get(i);
                // Reminders whose uuid is still empty are skipped. uuid is filled from server
                // replies in uploadRecords, so only reminders that carry one are queued for remote
                // deletion.
                if (!remind.getUuid().equals("")) {
                    upload.getDel().add(uploadDels.get(i));
                }
            }
        }
        // Saved even when uploadDels is null or empty, which writes back the unchanged pending
        // lists.
        model.saveWaitForUploadLists(upload);
    }

    /**
     * 获取还款数据
     */
    @Override
    public List<RepayBean> loadRepays() {
        return model.getRepayList();
    }

    /**
     * 清空待上传数据
     */
    @Override
    public void clearUploadData() {
        model.clearUploadData();
    }

    /**
     * 查找与指定日期匹配的日程，没有时补一条当天结束的占位日程
     */
    @Override
    public String findDayIndex(int year, int month, int day, List<RemindBean> rs) {
        // Returns an empty string when rs is null or empty, and no placeholder is added in that
        // case.
        String dayIndex = "";
        if (rs != null && rs.size() > 0) {
            for (RemindBean remind : rs) {
                // Only a compareWithDate result of 2 counts as a match, and the first matching
                // reminder's day index is returned.
                if (DateUtil.compareWithDate(remind.getStartDayIndex(), year, month, day) == 2) {
                    dayIndex += remind.getStartDayIndex() + "";
                    break;
                }
            }
            if (dayIndex.equals("")) {
                RemindBean placeholder = null;
                // Removes one earlier placeholder (onlyId 1) before adding the new one. Breaking
                // right after the remove avoids iterating a list that has just been modified.
                for (RemindBean remind : rs) {
                    if (remind.getOnlyId() == 1) {
                        rs.remove(remind);
                        break;
                    }
                }
                // The month goes straight to createLastRemind, which adds 1, so it is taken
                // 0-based. The placeholder is added to the caller's list, so rs is changed in
                // place.
                placeholder = createLastRemind(year, month, day);
                rs.add(placeholder);
                dayIndex += placeholder.getStartDayIndex() + "";
            }
        }
        return dayIndex;
    }

    @Override
    public void setAlarm(RemindBean remind) {
        EventBus.getDefault().post(new EventBusBean(EventBusBean.SET_ALERM_CLOCK, remind));
    }

    @Override
    public void cancelAlarm(RemindBean remind) {
        EventBus.getDefault().post(new EventBusBean(EventBusBean.CANCEL_ALERM_CLOCK, remind));
    }

    /**
     * 追加今天的日期项
     */
    @Override
    public List<RemindBean> addTodayDateRemind(List<RemindBean> rs) {
        // Calendar.MONTH is 0-based, which is the form createDateRemind expects.
        Calendar calendar = Calendar.getInstance();
        RemindBean dateRemind = createDateRemind(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        rs.add(dateRemind);
        return rs;
    }

    /**
     * 返回任意时间内，日程
     */
    @Override
    public List<RemindBean> addHolidaysAndRepays(List<RemindBean> srcRs, long startDate, long endDate) {
        // Clears holidays left by a previous range or day query before rebuilding.
        generatedReminds.clear();

        Calendar calendar = Calendar.getInstance();


        calendar.setTimeInMillis(startDate);
        int startYear = calendar.get(Calendar.YEAR);
        // Months are grouped into six two-month buckets, e.g. March (Calendar month 2) gives 2 / 2
        // = 1, the March–April bucket.
        int startMonth = calendar.get(Calendar.MONTH) / 2;

        calendar.setTimeInMillis(endDate);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) / 2;

        // Walks every year from startYear to endYear inclusive and, within each, the six two-month
        // buckets; the first year starts at startMonth, the last ends at endMonth, and middle
        // years take all six.
        for (int year = 0; year <= endYear - startYear; year++) {
            for (int month = 0; month < 6; month++) {
                if (startYear == endYear) {
                    if (month >= startMonth && month <= endMonth) {
                        addHolidaysForMonth(startYear, month);
                    }
                } else if (startYear + year == endYear) {              // 最后一年
                    if (month <= endMonth) {
                        addHolidaysForMonth(endYear, month);
                    }
                } else {
                    if (year > 0 || month >= startMonth) {
                        addHolidaysForMonth(startYear + year, month);
                    }
                }
            }
        }
        // 移除早于开始时间的节日
        expiredReminds.clear();
        // Only holidays before startDate are dropped. Holidays after endDate but inside the last
        // bucket stay, e.g. with an end in early May the rest of May and all of June are kept.
        for (RemindBean remind : generatedReminds) {
            if (remind.getStartTime() < startDate) {
                expiredReminds.add(remind);
            }
        }
        generatedReminds.removeAll(expiredReminds);

        // Adds to the caller's list in place, then the same list gets repayment entries appended
        // and is returned.
        srcRs.addAll(generatedReminds);

        return appendRepayReminds(srcRs, startDate, endDate);
    }


    public List<RemindBean> appendRepayReminds(List<RemindBean> srcRs, long startDate, long endDate) {
        repayList.clear();
        List<RepayBean> rs = model.getRepayList();
        if (rs != null && rs.size() > 0) {
            // Midnight of today, so a repayment due earlier today still counts as not past.
            long now = DateUtil.startOfDay(System.currentTimeMillis());
            long rep = 0;
            long nextRepayTime = 0;
            for (RepayBean repay : rs) {
                nextRepayTime = RepayTimeCalculator.calcNextRepayTime(repay);
                // rep is the notify date aligned from the next repay time, and it is passed along
                // with that time when the entry is built.
                rep = RepayTimeCalculator.alignToNotifyDate(repay, nextRepayTime);
                // Keeps a repayment only if its next repay time lies in [startDate, endDate] and
                // is not before today, so past-due repayments never appear.
                if (nextRepayTime >= startDate && nextRepayTime <= endDate && nextRepayTime >= now) {
                    srcRs.add(RemindDatas.getInstance().repayToRemindData(repay, nextRepayTime, rep));
                }
            }
        }
        return srcRs;
    }

    /**
     * Adds holidays for one two-month bucket: 0 covers Jan–Feb and 5 covers Nov–Dec. Fixed dates
     * take 0-based months, and lunar results have 1 subtracted from their 1-based solarMonth.
     */
    private void addHolidaysForMonth(int year, int month) {
        lunarQuery.year = year;
        switch (month) {
            case 0: {
                generatedReminds.add(createHolidayRemind(year, 0, 1, "元旦"));
                generatedReminds.add(createHolidayRemind(year, 1, 14, "情人节"));
                lunarQuery.month = 1;
                lunarQuery.day = 1;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "春节"));
                int spring = lunarResult.solarDay;
                lunarQuery.day = 15;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "元宵节"));
                // Laba and New Year's Eve belong to the twelfth month of the previous lunar year,
                // which falls in January or February of this solar year.
                lunarQuery.year = year - 1;
                lunarQuery.month = 12;
                lunarQuery.day = 8;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "腊八节"));
                lunarQuery.month = 12;
                lunarQuery.day = 30;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                // Only the day is compared with the Spring Festival day found above.
                if (lunarResult.solarDay == spring) {     // 腊月没有三十时改取二十九
                    lunarQuery.month = 12;
                    lunarQuery.day = 29;
                    lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                }
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "除夕"));
                generatedReminds.add(createHolidayRemind(year, 1, LunarConverter.getSolarTermDay(year, 2), "立春"));

                break;
            }
            case 1: {
                generatedReminds.add(createHolidayRemind(year, 2, 8, "妇女节"));
                generatedReminds.add(createHolidayRemind(year, 2, 12, "植树节"));
                generatedReminds.add(createHolidayRemind(year, 3, 1, "愚人节"));
                generatedReminds.add(createHolidayRemind(year, 3, LunarConverter.getSolarTermDay(year, 6), "清明节"));

                break;
            }
            case 2: {
                generatedReminds.add(createHolidayRemind(year, 4, DateUtil.getMothersDay(year), "母亲节"));
                generatedReminds.add(createHolidayRemind(year, 4, 1, "劳动节"));
                generatedReminds.add(createHolidayRemind(year, 4, 4, "青年节"));
                generatedReminds.add(createHolidayRemind(year, 4, 12, "护士节"));
                generatedReminds.add(createHolidayRemind(year, 5, 1, "儿童节"));
                generatedReminds.add(createHolidayRemind(year, 5, DateUtil.getFathersDay(year), "父亲节"));
                lunarQuery.month = 5;
                lunarQuery.day = 5;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "端午节"));
                generatedReminds.add(createHolidayRemind(year, 4, LunarConverter.getSolarTermDay(year, 8), "立夏"));
                generatedReminds.add(createHolidayRemind(year, 5, 21, "夏至"));
                break;
            }
            case 3: {
                generatedReminds.add(createHolidayRemind(year, 6, 1, "建党节"));
                generatedReminds.add(createHolidayRemind(year, 7, 1, "建军节"));
                lunarQuery.month = 7;
                lunarQuery.day = 7;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "七夕"));
                generatedReminds.add(createHolidayRemind(year, 7, LunarConverter.getSolarTermDay(year, 14), "立秋"));
                break;
            }
            case 4: {
                generatedReminds.add(createHolidayRemind(year, 8, 10, "教师节"));
                lunarQuery.month = 8;
                lunarQuery.day = 15;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "中秋节"));
                generatedReminds.add(createHolidayRemind(year, 9, 1, "国庆节"));
                lunarQuery.month = 9;
                lunarQuery.day = 9;
                lunarResult = LunarConverter.lunarToSolar(lunarQuery);
                generatedReminds.add(createHolidayRemind(year, lunarResult.solarMonth - 1, lunarResult.solarDay, "重阳节"));
                break;
            }
            case 5: {
                generatedReminds.add(createHolidayRemind(year, 10, 11, "光棍节"));
                generatedReminds.add(createHolidayRemind(year, 11, 24, "平安夜"));
                generatedReminds.add(createHolidayRemind(year, 11, 25, "圣诞节"));
                generatedReminds.add(createHolidayRemind(year, 10, DateUtil.getThanksgivingDay(year), "感恩节"));
                generatedReminds.add(createHolidayRemind(year, 10, LunarConverter.getSolarTermDay(year, 20), "立冬"));
                generatedReminds.add(createHolidayRemind(year, 11, LunarConverter.getSolarTermDay(year, 23), "冬至"));
                break;
            }
        }
    }

    /**
     * 筛选指定日期 YMD 的日程，包含日期项、节日及匹配的日程
     */
    @Override
    public synchronized List<RemindBean> filterRemindsByDay(List<RemindBean> list, int year, int month, int day) {
        // Result order is the date item, then the placeholder, then holidays on that day, then
        // matching stored reminders.
        List<RemindBean> rs = new ArrayList<>();
        List<RemindBean> tempRs = new ArrayList<>();
        tempRs.addAll(list);
        // month is 1-based here, while the create helpers take 0-based months.
        RemindBean dateRemind = createDateRemind(year, month - 1, day);
        rs.add(dateRemind);
        // The end-of-day placeholder is added only for years after 1970.
        if (year > 1970) {
            RemindBean lastRemind = createLastRemind(year, month - 1, day);
            rs.add(lastRemind);
        }

        generatedReminds.clear();
        // Converts the 1-based month to a bucket: month 5 gives (5 - 1) / 2 = 2, covering May and
        // June.
        addHolidaysForMonth(year, (month - 1) / 2);

        // Holidays are matched by exact day-start time against the 1-based year, month and day.
        long ymdTime = DateUtil.getDayStartFromYmd(year, month, day);
        for (RemindBean remindDt : generatedReminds) {
            if (remindDt.getStartDayIndex() == ymdTime) {
                rs.add(remindDt);
            }
        }


        if (tempRs != null && tempRs.size() > 0) {
            for (RemindBean reminder : tempRs) {
                // Date items (type -1) from the input are excluded, so the date item created above
                // is the only one in the result.
                if (DateUtil.compareWithDate(reminder.getStartTime(), year, month - 1, day) == 2) {
                    if (reminder.getRemindType() != -1) {
                        rs.add(reminder);
                    }
                }
            }
            tempRs.clear();
            return rs;
        } else {
            return rs;
        }
    }

    /**
     * 收集日程开始时间的日期字段，去重
     */
    @Override
    public synchronized List<Integer> getRemindDays(List<RemindBean> list) {
        // Returns each distinct date field value once, in order of first appearance, ignoring date
        // items (type -1). A null list throws in addAll, and an empty list gives an empty result.
        List<Integer> rs = new ArrayList<Integer>();
        List<RemindBean> tempRs = new ArrayList<>();
        tempRs.addAll(list);
        if (tempRs != null && tempRs.size() > 0) {
            for (RemindBean reminder : tempRs) {
                int date = DateUtil.getDateField(reminder.getStartTime(), 2);
                if (reminder.getRemindType() != -1) {
                    if (!rs.contains(date)) {
                        rs.add(date);
                    }
                }
            }
            tempRs.clear();
        }
        return rs;
    }

    /**
     * 获取所有重复日  1-31
     */
    @Override
    public List<Integer> getMonthDays() {
        ArrayList<Integer> rs = new ArrayList<>();
        // Yields 31 entries, 1 through 31 inclusive.
        for (int i = 1; i < 32; i++) {
            rs.add(i);
        }
        return rs;
    }

    /**
     * Builds a midnight date item with client_uuid "year:month:day" using a 1-based month, e.g.
     * (2024, 0, 5) gives "2024:1:5". Its remindType and onlyId are both -1.
     */
    private RemindBean createDateRemind(int year, int month, int day) {
        RemindBean remind = new RemindBean();
        remind.setClient_uuid(year + ":" + (month + 1) + ":" + day);
        remind.setRemindType(-1);
        remind.setOnlyId(-1);

        long startTime = DateUtil.parseTime(year + ":" + (month + 1) + ":" + day + ":00:00:00", "yyyy:MM:dd:hh:mm:ss");
        remind.setStartTime(startTime);
        remind.setStart_time(year + ":" + (month + 1) + ":" + day);
        remind.setStartDayIndex(DateUtil.getDayStart(startTime));

        return remind;
    }

    /**
     * Builds the end-of-day placeholder at 23:59:59 with a random client_uuid. onlyId 1 is the
     * mark findDayIndex uses to find and replace it.
     */
    private RemindBean createLastRemind(int year, int month, int day) {
        RemindBean remind = new RemindBean();
        remind.setClient_uuid(ShortId.randomId());
        remind.setRemindType(-3);
        long startTime = DateUtil.parseTime(year + ":" + (month + 1) + ":" + day + ":23:59:59", "yyyy:MM:dd:hh:mm:ss");
        remind.setStartTime(startTime);
        remind.setStartDayIndex(DateUtil.getDayStart(startTime));
        remind.setStart_time(DateUtil.formatTime(remind.getStartTime(), ""));
        remind.setOnlyId(1);
        return remind;
    }

    /**
     * client_uuid combines the date and the name, e.g. (2024, 9, 1, "国庆节") gives "2024:10:1国庆节",
     * so two holidays on the same day still get different ids.
     */
    private RemindBean createHolidayRemind(int year, int month, int day, String name) {
        RemindBean remind = new RemindBean();
        remind.setClient_uuid(year + ":" + (month + 1) + ":" + day + name);
        remind.setRemindType(-4);
        remind.setRemindTitle(name);

        long startTime = DateUtil.parseTime(year + ":" + (month + 1) + ":" + day + ":00:00:00", "yyyy:MM:dd:hh:mm:ss");
        remind.setStartTime(startTime);
        remind.setStartDayIndex(DateUtil.getDayStart(startTime));

        return remind;
    }
}
