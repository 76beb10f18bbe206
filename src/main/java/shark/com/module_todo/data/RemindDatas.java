/*
 * Keeps the reminder list in memory and in RemindStorage as a lazily built singleton, and expands
 * entries for a calendar month. updateCalendarDatas clears the shared month list and adds each
 * repayment's next due date. updateAllData then adds stored reminders: one-off items directly or
 * split per day, repeating items expanded by addRepeatDatas, and system calendar events when the
 * "setting_syscalender" preference is on. addData, modifyData and removeData each reload
 * remindDatas from storage, change it and save it back. Generated entries use remindType 3 for
 * repayments and 4 for system events, and repeat occurrences get derived ids that getRemindById
 * can decode.
 */
package shark.com.module_todo.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ShortId;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.storage.RemindStorage;
import schedule.shark.com.module_repayment.model.RepaymentRepository;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;

/**
 * 代办事项数据
 */

public class RemindDatas implements IntentKV {
    /**
     * remindDatas is a CopyOnWriteArrayList, so removeData and modifyData can remove from it
     * inside a for-each loop without a ConcurrentModificationException. remindTempDatas is only
     * filled in the constructor.
     */
    private List<RemindBean> remindDatas, remindTempDatas;
    private RemindStorage mTodoModel;
    private static RemindDatas sRdInstance;
    /**
     * mCalendarDatas is reused on every month update and handed out directly by getCalendarDatas.
     * mTempListDatas is a scratch buffer refilled from storage by updateAllData and
     * getRemindByLocalId.
     */
    private List<RemindBean> mCalendarDatas, mTempListDatas;

    /**
     * Rebuilds the month list in place, so a list obtained earlier from getCalendarDatas shows the
     * new contents. Repayments are added first, then reminders and system events; nothing here
     * sorts the result.
     */
    public void updateCalendarDatas(Context context, int iYear, int iMonth, List<RepayBean> rpList) {
        mCalendarDatas.clear();
        long startTime = DateUtil.getMonthBoundMillis(iYear, iMonth, true);
        long endTime = DateUtil.getMonthBoundMillis(iYear, iMonth, false);
        updateRepayDatasInCalendar(mCalendarDatas, rpList, startTime, endTime);
        updateAllData(context, mCalendarDatas, startTime, endTime);
    }

    /**
     * Only each repayment's next due time is considered, so a RepayBean adds at most one entry. It
     * is kept only when it lies inside [startTime, endTime] and not before today's midnight, so a
     * month entirely in the past gets no repayment entries. The aligned notify date goes to
     * repayToRemindData as startDayIndex.
     */
    private void updateRepayDatasInCalendar(List<RemindBean> remindDatas, List<RepayBean> rpList, long startTime, long endTime) {
        if (rpList != null && rpList.size() > 0) {
            long todayStartTime = DateUtil.startOfDay(System.currentTimeMillis());
            for (RepayBean bean : rpList) {
                long nextRepayTime = RepayTimeCalculator.calcNextRepayTime(bean);
                long nextStartIndex = RepayTimeCalculator.alignToNotifyDate(bean, nextRepayTime);
                if (nextRepayTime >= startTime && nextRepayTime <= endTime && nextRepayTime >= todayStartTime) {
                    LogUtil.debug("--ss-- updateRepayDatasInCalendar 下一条时间：" + getStrByTime(nextRepayTime)
                            + " 开始时间：" + getStrByTime(startTime) + " 结束时间：" + getStrByTime(endTime));
                    remindDatas.add(repayToRemindData(bean, nextRepayTime, nextStartIndex));
                }
            }
        }
    }

    /**
     * Used only to format dates for the debug log.
     */
    private static String getStrByTime(long time) {
        return DateUtil.formatTime(time, "yyyy-MM-dd");
    }

    /**
     * 将还款数据转为为在线日历数据
     */
    public RemindBean repayToRemindData(RepayBean repayBean, long startTime, long startDayIndex) {
        // Type 3 marks repayment entries. The day index is recomputed from startTime, while the
        // startDayIndex argument is stored as repayNextTime instead.
        RemindBean remindBean = new RemindBean();
        remindBean.setRemindType(3);
        remindBean.setOnlyId(repayBean.getRepayOnlyId());
        remindBean.setClient_uuid(repayBean.getClient_uuid());
        remindBean.setRemindTitle(repayBean.getTitle());
        remindBean.setRepayType(repayBean.getType());
        remindBean.setRepayNum(repayBean.getLast_num());
        remindBean.setRemindRemark(repayBean.getRemark());
        remindBean.setRepeatType(repayBean.getRepeat());
        remindBean.setStartTime(startTime);
        remindBean.setStart_time(DateUtil.formatTime(startTime, ""));
        remindBean.setStartDayIndex(DateUtil.getDayStart(startTime));
        remindBean.setRepayNextTime(startDayIndex);
        return remindBean;
    }

    public List<RemindBean> getCalendarDatas() {
        return mCalendarDatas;
    }


    /**
     * Created on first use. After clear() sets the field to null, the next call builds a new
     * instance that reloads the list from storage.
     */
    public static RemindDatas getInstance() {
        if (sRdInstance == null) {
            synchronized (RemindDatas.class) {
                if (sRdInstance == null) {
                    sRdInstance = new RemindDatas();
                }
            }
        }

        return sRdInstance;
    }

    /**
     * Sorts the list, finds the first entry on the same day as startTime, and returns true when
     * fewer than 8 entries remain from there to the end. For example, with 20 entries and a match
     * at index 14, 20 - 14 = 6 < 8 gives true. If no entry matches, currentId stays 0, so the
     * result is true only when the list has fewer than 8 entries. It returns false for startTime
     * <= 0 or an empty or null list.
     */
    public boolean isNeedLoad(long startTime) {
        if (startTime > 0 && remindDatas != null && remindDatas.size() > 0) {
            sortRemindDatas();
            int currentId = 0;
            for (int i = 0; i < remindDatas.size(); i++) {
                RemindBean remindBean = remindDatas.get(i);
                if (DateUtil.isSameDay(startTime, remindBean.getStartTime())) {
                    currentId = i;
                    break;
                }
            }
            if (remindDatas.size() - currentId < 8) {
                LogUtil.debug("--ss-- reBuild isNeedLoad 当前是第" + currentId + "条，共" + remindDatas.size() + "条，需要加载补足数据");
                return true;
            }
        }
        return false;
    }

    /**
     * 将区间内的提醒事项数据加入列表
     */
    public synchronized void updateAllData(Context context, List<RemindBean> datas, long startTime, long endTime) {
        LogUtil.debug("--ss-- RemindDatas updateAllData!");
        // Reads the stored list afresh instead of using remindDatas, and copies it into the shared
        // scratch buffer.
        mTempListDatas.clear();
        mTempListDatas.addAll(mTodoModel.getRemindList());
        // The range start is truncated to midnight, so an item starting earlier on the first day
        // still passes the starts-inside test below.
        long newStartTime = DateUtil.startOfDay(startTime);
        LogUtil.debug("--ss-- RemindDatas 插入重复数据 开始时间：" + DateUtil.formatTime(startTime, "") + "  结束时间：" + DateUtil.formatTime(endTime, ""));
        for (RemindBean remindBean : mTempListDatas) {
            // Repeat type 15 is treated as non-repeating; every other repeat type is expanded by
            // addRepeatDatas.
            if (remindBean.getRepeatType() == 15) {
                // An item is kept when it starts inside [midnight of start, end], or when it
                // starts before the end and ends after the start. For example, an item from three
                // days before the range to its second day matches only the second clause. Items
                // with endTime 0 can only match the first clause.
                if (remindBean.getStartTime() >= newStartTime && remindBean.getStartTime() <= endTime ||
                        remindBean.getStartTime() <= endTime && remindBean.getEndTime() >= startTime) {
                    // An item is split per day only when it has an end time and that end falls on
                    // a different day from its start.
                    if (remindBean.getEndTime() > 0 && !DateUtil.isSameDay(remindBean.getStartTime(), remindBean.getEndTime())) {
                        addManyDaysDatas(datas, remindBean, startTime, endTime);
                    } else {
                        datas.add(remindBean);
                    }
                }
            } else {
                addRepeatDatas(datas, remindBean, startTime, endTime);
            }
        }

        // The preference is read with a false default and cast to boolean; system events are
        // appended after all stored reminders.
        if ((boolean) PreferenceUtil.getPreference(context, "setting_syscalender", false)) {
            addSystemCalenderDatas(context, datas, startTime, endTime);
        }
    }

    /**
     * Adds one clone per calendar day of the span that falls in the range. Day 0 keeps the
     * original start and id. Later days start at their own midnight and get id -1, except system
     * events (type 4), which keep the event id. Every clone records the original start in
     * manyDaysStartTime. For example, Mon 10:00 to Wed 18:00 gives daysSize 3 with labels
     * "10:00开始（第1天 / 共3天)", "全天（第2天 / 共3天)" and "18:00结束（第3天 / 共3天)"; "全天" is used for every day
     * when all_day is 1.
     */
    private void addManyDaysDatas(List<RemindBean> datas, RemindBean remindBean, long startTime, long endTime) {
        int days = DateUtil.getDaysBetween(remindBean.getStartTime(), remindBean.getEndTime());
        int daysSize = days + 1;
        int todayIndex = 0;
        int allDayType = remindBean.getAll_day();
        long startDayIndex = remindBean.getStartDayIndex();
        RemindBean currentBean = null;
        for (int i = 0; i < daysSize; i++) {
            // Day i is the span's first midnight plus i whole 24-hour days. The 24L literal keeps
            // the multiplication in long so it cannot overflow int.
            long nextStartIndex = startDayIndex + i * 24L * 60L * 60L * 1000L;
            // Skips days before the range and days past its end.
            if (nextStartIndex < startTime || nextStartIndex > endTime) {
                continue;
            }
            try {
                // Cloning gives each day its own object, so changing the day's start, id or tips
                // leaves the stored item untouched.
                currentBean = (RemindBean) remindBean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (currentBean != null) {
                String daysTips = "（第" + (i + 1) + "天 / 共" + daysSize + "天)";
                // todayIndex is always 0, so this branch means the first day of the span, not the
                // current date.
                if (i == todayIndex) {
                    //第一天，展示XX后开始
                    String showString = allDayType == 1 ? "全天" : DateUtil.formatTime(currentBean.getStartTime(), "HH:mm") +
                            "开始";
                    currentBean.setManyDaysTips(showString + daysTips);
                } else {
                    if (currentBean.getRemindType() != 4) {
                        currentBean.setOnlyId(-1);
                    }
                    currentBean.setStartDayIndex(nextStartIndex);
                    currentBean.setStartTime(nextStartIndex);
                    if (i == daysSize - 1) {
                        //最后一天，展示XX后截止
                        String showString = allDayType == 1 ? "全天" : DateUtil.formatTime(
                                currentBean.getEndTime(), "HH:mm") + "结束";
                        currentBean.setManyDaysTips(showString + daysTips);
                    } else {
                        //其余展示，全天
                        currentBean.setManyDaysTips("全天" + daysTips);
                    }
                }
                currentBean.setManyDaysStartTime(remindBean.getStartTime());
                datas.add(currentBean);
            }
        }
    }

    /**
     * 系统日历数据展示
     */
    private void addSystemCalenderDatas(Context context, List<RemindBean> datas, long startTime, long endTime) {
        // The Instances table takes the window's begin and end millis as two appended path
        // segments. It returns every event instance overlapping that window, with recurring events
        // already expanded. The null projection returns all columns.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startTime);
        ContentUris.appendId(builder, endTime);
        Cursor eCur = context.getContentResolver().query(builder.build(),
                null,
                null,
                null,
                null);
        int eventCount = eCur.getCount();      //获取日历事件的个数
        if (eCur.getCount() > 0) {
            for (int i = 0; i < eventCount; i++) {
                eCur.moveToPosition(i);
                // The columns are read by their CalendarContract names: title, event_id,
                // description, begin, end, allDay and rrule.
                String name = eCur.getString(eCur.getColumnIndex("title"));
                String eventId = eCur.getString(eCur.getColumnIndex("event_id"));
                String description = eCur.getString(eCur.getColumnIndex("description"));
                long startDate = eCur.getLong(eCur.getColumnIndex("begin"));
                long endDate = eCur.getLong(eCur.getColumnIndex("end"));
                int allDayType = eCur.getInt(eCur.getColumnIndex("allDay"));
                String rRule = eCur.getString(eCur.getColumnIndex("rrule"));
                // This is the same overlap test used for stored one-off items in updateAllData.
                if ((startDate >= startTime && startDate <= endTime) ||
                        (startDate <= endTime && endDate >= startTime)) {
                    // Multi-day system events are split per day like stored ones; addManyDaysDatas
                    // then keeps their event id on every day because the type is 4.
                    if (endDate > 0 && !DateUtil.isSameDay(startDate, endDate)) {
                        addManyDaysDatas(datas,
                                systemDataToRemindData(eventId, name, startDate, endDate, description, allDayType, rRule),
                                startTime,
                                endTime);
                    } else {
                        datas.add(systemDataToRemindData(eventId, name, startDate, endDate, description, allDayType, rRule));
                    }
                }
            }
        }
        eCur.close();
    }

    /**
     * 将系统日历数据转为代办任务数据
     */
    private RemindBean systemDataToRemindData(String eventId, String name,
                                              long startDate, long endDate, String description, int allDayType, String rRule) {
        // The event id string is parsed to int as the id, and a fresh random client uuid is made
        // on every load, so it differs between reloads. For all-day events the end is stored as 0.
        RemindBean remindBean = new RemindBean();
        remindBean.setRemindType(4);
        remindBean.setOnlyId(Integer.parseInt(eventId));
        remindBean.setClient_uuid(ShortId.randomId());
        remindBean.setRemindTitle(name);
        remindBean.setRemindRemark(description);
        remindBean.setSysRule(rRule);
        remindBean.setStartTime(startDate);
        remindBean.setStart_time(DateUtil.formatTime(startDate, ""));
        remindBean.setStartDayIndex(DateUtil.getDayStart(startDate));
        if (allDayType == 1) {
            remindBean.setEndTime(0);
        } else {
            remindBean.setEndTime(endDate);
        }
        remindBean.setAll_day(allDayType);
        return remindBean;
    }


    /**
     * 处理重复数据
     */
    private void addRepeatDatas(List<RemindBean> datas, RemindBean remindBean, long startTime, long endTime) {
        // Walks occurrence number count from 0, taking start + count repeat units via
        // DateUtil.addUnits. It stops once an occurrence passes endTime or reaches stopRepeatTime,
        // where 0 means no stop. Occurrences before the range's first midnight are skipped but
        // still counted, so count always equals the occurrence number since the series began. End
        // time and day index are shifted by the same count.
        int repeatType = remindBean.getRepeatType();
        // The computed count is only written to the debug log.
        int days = DateUtil.getDiffByType(repeatType, remindBean.getStartTime(), remindBean.getStopRepeatTime());
        boolean isLastDay = DateUtil.isLastDayOfMonth(remindBean.getStartTime());
        long newStartTime = DateUtil.startOfDay(startTime);
        LogUtil.debug("--ss-- addRepeatDatas 处理重复数据：" + remindBean.getRemindTitle() + " 重复次数:" + days +
                " 是否月底：" + isLastDay);
        long nextTime = 0;
        int count = 0;
        long stopRepeatTime = remindBean.getStopRepeatTime();
        nextTime = DateUtil.addUnits(remindBean.getStartTime(), 0, remindBean.getRepeatType(), isLastDay);
        LogUtil.debug("--ss-- addRepeatDatas 下一条时间：" + DateUtil.formatTime(nextTime, "yyyy-MM-dd") + "  当前区间开始时间：" +
                DateUtil.formatTime(startTime, "yyyy-MM-dd") + "  结束时间：" + DateUtil.formatTime(endTime, "yyyy-MM-dd"));
        // stopRepeatTime is exclusive, so an occurrence exactly at the stop time is not added.
        while (nextTime <= endTime && (stopRepeatTime == 0 || nextTime < stopRepeatTime)) {
            if (nextTime >= newStartTime) {
                String nextTimeStr = DateUtil.formatTime(nextTime, "yyyy-MM-dd");
                long endDate = DateUtil.addUnits(remindBean.getEndTime(), count, remindBean.getRepeatType(), isLastDay);
                long nextStartIndex = DateUtil.addUnits(remindBean.getStartDayIndex(), count, remindBean.getRepeatType(), isLastDay);
                LogUtil.debug("--ss-- addRepeatDatas 插入nextStartIndex：" + DateUtil.formatTime(nextStartIndex, "yyyy-MM-dd"));
                // exclude is searched as plain text for the occurrence's yyyy-MM-dd date; a match
                // anywhere in it drops that one occurrence.
                if (remindBean.getExclude() == null || remindBean.getExclude().indexOf(nextTimeStr) == -1) {
                    datas.add(getNewRemindBean(remindBean, nextTime, endDate, nextStartIndex, count, isLastDay));
                }
            }

            // count advances even for skipped or excluded occurrences, which keeps the ids of
            // later occurrences unchanged.
            count++;
            nextTime = DateUtil.addUnits(remindBean.getStartTime(), count, remindBean.getRepeatType(), isLastDay);
        }
    }

    /**
     * Replaces the list with an empty one without reading storage.
     */
    public void initDataLists() {
        remindDatas = new CopyOnWriteArrayList<RemindBean>();
    }

    /**
     * context is not used, and formatDatas returns the list unchanged, so the given list is saved
     * as is.
     */
    public void saveRemindDatas(Context context, List<RemindBean> list) {
        mTodoModel.saveRemindList(formatDatas(list));
    }

    /**
     * Dropping the instance makes the next getInstance build a new one that reloads from storage.
     */
    public void clear() {
        sRdInstance = null;
    }

    /**
     * Loads the stored list once; remindTempDatas keeps that loaded list and remindDatas gets a
     * copy of its entries.
     */
    private RemindDatas() {
        mTodoModel = new RemindStorage();
        remindTempDatas = mTodoModel.getRemindList();
        remindDatas = new CopyOnWriteArrayList<RemindBean>();
        remindDatas.addAll(remindTempDatas);
        mTempListDatas = new ArrayList<>();
        mCalendarDatas = new ArrayList<>();
    }

    public List<RemindBean> getAllDatas() {
        return remindDatas;
    }

    /**
     * Saves null for both reminders and repayments, clears the repayment upload data, resets the
     * "repayUuid" preference to an empty string and empties the memory list.
     */
    public void clearAllDate(Context context) {
        mTodoModel.saveRemindList(null);
        mTodoModel.saveRepayList(null);
        new RepaymentRepository().clearUnloadData();
        PreferenceUtil.putPreference(context, "repayUuid", "");
        remindDatas.clear();
    }

    /**
     * Reloads from storage, appends, sorts by RemindBean's natural order and saves, so storage
     * ends up sorted too.
     */
    public void addData(RemindBean remindBean) {
        remindDatas.clear();
        remindDatas.addAll(mTodoModel.getRemindList());
        remindDatas.add(remindBean);
        sortRemindDatas();
        mTodoModel.saveRemindList(remindDatas);
    }

    /**
     * Builds a fresh occurrence that copies only the fields set here, with completion reset to
     * false. The end time is set only when the series has one. isLastDay is accepted but not read
     * in this body.
     */
    private RemindBean getNewRemindBean(RemindBean remindBean, long nextTime, long endDate, long nextStartIndex,
                                        int count, boolean isLastDay) {
        RemindBean newRemindBean = new RemindBean();
        newRemindBean.setStartTime(nextTime);
        if (remindBean.getEndTime() > 0) {
            newRemindBean.setEndTime(endDate);
        }
        newRemindBean.setStartDayIndex(nextStartIndex);
        newRemindBean.setRemindTitle(remindBean.getRemindTitle());
        newRemindBean.setRemindRemark(remindBean.getRemindRemark());
        newRemindBean.setRemindType(remindBean.getRemindType());
        newRemindBean.setRepeatType(remindBean.getRepeatType());

        newRemindBean.setRemidCompleted(false);
        newRemindBean.setAll_day(remindBean.getAll_day());
        newRemindBean.setRcRemindType(remindBean.getRcRemindType());
        newRemindBean.setStopRepeatTime(remindBean.getStopRepeatTime());
        newRemindBean.setClient_uuid(remindBean.getClient_uuid());
        // Occurrence id is parent id * 1000 + occurrence number; for example, 12 and the third
        // occurrence gives 12002. Past 999 occurrences ids overlap the next parent. The parent id
        // is taken modulo 2000000 so the product stays a positive int (alarms need id > 0).
        newRemindBean.setOnlyId(remindBean.getOnlyId() % 2000000 * 1000 + count);
        newRemindBean.setUuid(remindBean.getUuid());
        return newRemindBean;
    }

    /**
     * Reloads from storage first. With type 0, the first stored item with the same client uuid is
     * removed. The list is written back to storage on every call where both the bean and the list
     * are non-null.
     */
    public void removeData(RemindBean remindBean, int type) {
        if (remindBean != null && remindDatas != null) {
            remindDatas.clear();
            remindDatas.addAll(mTodoModel.getRemindList());
            if (type == 0) {
                /**
                 * 删除所有数据类型
                 */
                for (RemindBean tbean : remindDatas) {
                    if (tbean.getClient_uuid().equals(remindBean.getClient_uuid())) {
                        remindDatas.remove(tbean);
                        break;
                    }
                }
            } else if (type == 1) {
                RemindBean bean = null;
                for (RemindBean tbean : remindDatas) {
                    if (tbean.getClient_uuid().equals(remindBean.getClient_uuid())) {
                        //如果客户端ID等于本地删除数据的ID，即找到这条数据
                        bean = tbean;
                        break;
                    }
                }
                if (bean != null) {
                    long startTime = remindBean.getStartTime();
                    long tbeanStartTime = bean.getStartTime();
                }
            }
            mTodoModel.saveRemindList(remindDatas);

        }
    }

    /**
     * Replaces the first stored item with the same client uuid. If none matches, the bean is
     * simply appended. The new item goes to the end without sorting.
     */
    public void modifyData(RemindBean bean) {
        if (bean != null && remindDatas != null) {
            remindDatas.clear();
            remindDatas.addAll(mTodoModel.getRemindList());
            for (RemindBean tbean : remindDatas) {
                if (tbean.getClient_uuid().equals(bean.getClient_uuid())) {
                    remindDatas.remove(tbean);
                    break;
                }
            }
            remindDatas.add(bean);
            mTodoModel.saveRemindList(remindDatas);
        }
    }

    /**
     * Searches the in-memory list first. An occurrence of a repeat that is not in it (the list is
     * not expanded yet, e.g. a notification tapped on a cold start) is rebuilt from the stored
     * series by its id.
     */
    public RemindBean getRemindById(int id) {
        RemindBean remindBean = null;
        if (remindDatas != null) {
            for (RemindBean tbean : remindDatas) {
                if (tbean.getOnlyId() == id) {
                    remindBean = tbean;
                    break;
                }
            }
        }
        // Falls back to the stored list; null is returned when neither search finds a match.
        if (remindBean == null) {
            for (RemindBean tbean : mTodoModel.getRemindList()) {
                // This reverses the id formula used in getNewRemindBean. For example, parent id 12
                // and id 12002 give count 12002 - 12000 = 2, the third occurrence. Only repeat
                // types above 15 with count from 0 to 999 are accepted, and the first stored
                // series that fits wins.
                int count = id - tbean.getOnlyId() % 2000000 * 1000;
                if (tbean.getRepeatType() > 15 && count >= 0 && count < 1000) {
                    boolean isLastDay = DateUtil.isLastDayOfMonth(tbean.getStartTime());
                    return getNewRemindBean(tbean, DateUtil.addUnits(tbean.getStartTime(), count, tbean.getRepeatType(), isLastDay),
                            DateUtil.addUnits(tbean.getEndTime(), count, tbean.getRepeatType(), isLastDay),
                            DateUtil.addUnits(tbean.getStartDayIndex(), count, tbean.getRepeatType(), isLastDay), count, isLastDay);
                }
            }
        }
        return remindBean;
    }

    public List<RemindBean> getAllLocalDatas() {
        return mTodoModel.getRemindList();
    }

    /**
     * Searches the stored list, not remindDatas, by client uuid. The null check on remindDatas
     * only decides whether any search happens.
     */
    public RemindBean getRemindByLocalId(String id) {
        RemindBean remindBean = null;
        mTempListDatas.clear();
        mTempListDatas.addAll(mTodoModel.getRemindList());
        if (remindDatas != null) {
            for (RemindBean tbean : mTempListDatas) {
                if (tbean.getClient_uuid().equals(id)) {
                    remindBean = tbean;
                    break;
                }
            }
        }
        return remindBean;
    }

    /**
     * Copies the list to an array, sorts it by natural order through a raw List, and refills the
     * same list object. RemindBean must be Comparable, or sorting throws ClassCastException.
     */
    private void sortRemindDatas() {
        List sorted = Arrays.asList(remindDatas.toArray());
        Collections.sort(sorted);
        remindDatas.clear();
        remindDatas.addAll(sorted);
    }

    /**
     * Returns the input as is.
     */
    private List<RemindBean> formatDatas(List<RemindBean> datas) {
        return datas;
    }
}
