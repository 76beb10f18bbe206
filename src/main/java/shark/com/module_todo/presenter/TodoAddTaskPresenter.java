/*
 * Handles adding, editing and deleting reminders without calling the server. Each change is
 * written into the stored reminder list and into a pending-upload record with add, update and del
 * lists, matched by client uuid. The presenter then posts an EventBus event and closes the view.
 * saveRemind goes through saveToLists, and deleteTask goes through removeTask. deleteRepeat and
 * modifyRepeat change one occurrence of a repeating series, using the helpers that step through
 * dates one repeat unit at a time. Every pending-list edit follows the same order: read from the
 * model, call init(), change the sublists, then save back.
 */
package shark.com.module_todo.presenter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.ActivityManager;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.ShortId;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.R;
import shark.com.module_todo.api.recordApi;
import shark.com.module_todo.api.recordService;
import shark.com.module_todo.storage.RemindStorage;
import shark.com.module_todo.storage.UserInfoStorage;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.data.WaitForUploadLists;

public class TodoAddTaskPresenter extends BasePresenter<TodoContract.Model, TodoAddTaskContract.View2> implements TodoAddTaskContract.Presenter {

    public Activity activity;
    private recordApi api;
    private recordService service;
    private UserInfoStorage userInfoCache;

    /**
     * The fields are filled only here, so they stay null until a view is attached; activity is
     * whichever activity ActivityManager reports as current at that moment.
     */
    public void attachView(TodoAddTaskContract.View2 view) {
        super.attachView(view);
        activity = ActivityManager.getInstance().currentActivity();
        api = recordApi.getApi();
        service = api.getService();
        userInfoCache = new UserInfoStorage();
    }

    /**
     * The model is a RemindStorage, which supplies both the reminder list and the pending-upload
     * lists that the methods below read and save.
     */
    protected TodoContract.Model createModel() {
        return new RemindStorage();
    }

    @Override
    public void saveRemind(RemindBean bean, boolean isAdd) {
        if (isAdd) {
            bean.setRemidCompleted(false);
            bean.setClient_uuid(ShortId.randomId());
        }

        // These derived fields mirror what refreshTimeFields sets, so the string and day-index
        // copies always follow the long start, end and stop-repeat times.
        bean.setStartDayIndex(DateUtil.getDayStart(bean.getStartTime()));

        bean.setStart_time(DateUtil.formatTime(bean.getStartTime(), ""));
        bean.setEnd_time(DateUtil.formatTime(bean.getEndTime(), ""));
        bean.setRepeat_endtime(DateUtil.formatTime(bean.getStopRepeatTime(), ""));

        //多日的一定有开始时间，先放进去
        bean.setManyDaysStartTime(bean.getStartTime());
        saveToLists(isAdd, bean);
    }

    /**
     * 保存到待上传的集合中
     *
     * @param isAdd 是否是添加
     * @param bean  添加的对象
     */
    private void saveToLists(boolean isAdd, RemindBean bean) {
        WaitForUploadLists uploadLists = model.getWaitForUploadLists();
        // init() runs before any getAdd, getUpdate or getDel access; every method here keeps that
        // order.
        uploadLists.init();
        if (isAdd) {
            bean.setUuid("");
            bean.setOnlyId((new Random()).nextInt(100000) + 100000000);
            uploadLists.getAdd().add(bean);
        } else {
            List<RemindBean> updateLists = uploadLists.getUpdate();
            //uuid为空说明后台还没有该数据
            if (bean.getUuid().equals("")) {
                // An edit to an item the server has not yet received stays a pending add, so the
                // server later gets a single create carrying the latest data.
                removeFromList(bean.getClient_uuid(), uploadLists.getAdd());
                uploadLists.getAdd().add(bean);
            } else {
                //如果更新列表已经包含该条，需要先移除
                if (containsClientUuid(bean.getClient_uuid(), updateLists)) {
                    removeFromList(bean.getClient_uuid(), updateLists);
                }

                uploadLists.getUpdate().add(bean);
            }
        }

        // ADD_NEW_TASK or MODIFY_TASK is chosen from isAdd alone and is posted only after the
        // lists are saved.
        int eventCode = isAdd ? EventBusBean.ADD_NEW_TASK : EventBusBean.MODIFY_TASK;

        model.saveWaitForUploadLists(uploadLists);
        EventBus.getDefault().post(new EventBusBean(eventCode, bean));
        view.finish();
    }

    /**
     * 从清单里删除某一项
     */
    private void removeFromList(String client_uuid, List<RemindBean> uploadLists) {
        if (uploadLists == null || uploadLists.size() <= 0)
            return;

        for (RemindBean bean : uploadLists) {
            if (bean.getClient_uuid() != null && client_uuid.equals(bean.getClient_uuid())) {
                uploadLists.remove(bean);
                return;
            }
        }
    }

    /**
     * 判断List中是否包含某一项
     */
    private boolean containsClientUuid(String uuid, List<RemindBean> uploadLists) {
        if (uploadLists == null || uploadLists.size() <= 0)
            return false;

        for (RemindBean bean : uploadLists) {
            if (uuid.equals(bean.getClient_uuid()))
                return true;
        }
        return false;
    }

    @Override
    public List<String> getTimeOptions(int fromIndex, int toIndex) {
        String[] typeList = getContext().getResources().getStringArray(R.array.todoAddTypeList);
        List<String> li = new ArrayList<>();
        for (int i = fromIndex; i < toIndex; i++) {
            String s = typeList[i];
            li.add(s);
        }

        return li;
    }

    @Override
    public void deleteTask(final String uuid, final int onlyId, final String clientUuid, final int repeatType, final long startTime) {
        RemindBean bean = new RemindBean();
        bean.setUuid(uuid);
        bean.setOnlyId(onlyId);
        bean.setClient_uuid(clientUuid);
        bean.setRepeatType(repeatType);
        bean.setStartTime(startTime);
        removeTask(bean);
    }

    @Override
    public void deleteRepeat(RemindBean remindBean) {
        // All alarm clocks are cleared by event before the series changes.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, null));
        List<RemindBean> remindList = model.getRemindList();
        RemindBean delBean = null;
        RemindBean updateBean = null;
        // With a null or empty stored list nothing is saved, no UPDATE_REPEAT_TASK is posted and
        // the view stays open.
        if (remindList != null && remindList.size() > 0) {
            for (RemindBean bean : remindList) {
                if (bean.getClient_uuid().equals(remindBean.getClient_uuid())) {
                    updateBean = bean;
                    break;
                }
            }
            if (updateBean != null) {
                // The flag is taken from the series start and passed to every addUnits call, so
                // monthly steps keep the same last-day-of-month behaviour.
                boolean isLastDayPerMonth = DateUtil.isLastDayOfMonth(updateBean.getStartTime());
                //每年和每周一样
                long originTimeEnd = DateUtil.addUnits(remindBean.getEndTime(), 1, remindBean.getRepeatType(), isLastDayPerMonth);

                if (remindBean.getDelRepeatType() == 1) {
                    //仅删除当天
                    if (!isRepeatActive(updateBean.getStartTime(), updateBean, isLastDayPerMonth)) {
                        //需要删除的该数据
                        delBean = new RemindBean();
                        delBean.setUuid(updateBean.getUuid());
                        delBean.setClient_uuid(updateBean.getClient_uuid());

                        remindList.remove(updateBean);
                        updateBean = null;
                    } else {
                        if (remindBean.getStartTime() == updateBean.getStartTime()) {
                            //需要找到前进的一天，但不能直接加下去
                            long newStartTime = findNextOccurrence(remindBean.getStartTime(), updateBean, isLastDayPerMonth);
                            updateBean.setEndTime(originTimeEnd);
                            updateBean.setStartTime(newStartTime);
                            refreshTimeFields(updateBean);
                        } else {
                            // If a valid occurrence still follows the picked one, only that date
                            // is excluded. Otherwise it is the last valid one, and the series is
                            // cut back to end at the previous valid occurrence.
                            if (isRepeatActive(remindBean.getStartTime(), updateBean, isLastDayPerMonth)) {
                                //不是第一天，那么把这一天默认为不重复
                                //取出将要删除的时间，设置到 exclude 字段
                                String delDay = DateUtil.formatTime(remindBean.getStartTime(), "yyyy-MM-dd");
                                // exclude is a comma-joined list of yyyy-MM-dd dates; the helpers
                                // test membership by substring search on it.
                                String origin = updateBean.getExclude();
                                if (origin != null && !origin.isEmpty()) {
                                    origin += ("," + delDay);
                                } else {
                                    origin = delDay;
                                }
                                updateBean.setExclude(origin);
                            } else {
                                //前面有删除的部分，需要找到上一个结束的时间
                                long newStopRepeatTime = findPreviousOccurrence(remindBean.getStartTime(), updateBean, isLastDayPerMonth);
                                updateBean.setStopRepeatTime(newStopRepeatTime);
                                refreshTimeFields(updateBean);
                            }
                        }
                    }

                } else if (remindBean.getDelRepeatType() == 2) {
                    //删除后面
                    if (remindBean.getStartTime() == updateBean.getStartTime()) {
                        delBean = new RemindBean();
                        delBean.setUuid(updateBean.getUuid());
                        delBean.setClient_uuid(updateBean.getClient_uuid());
                        remindList.remove(updateBean);
                        updateBean = null;
                    } else {
                        long newStopRepeatTime = findPreviousOccurrence(remindBean.getStartTime(), updateBean, isLastDayPerMonth);
                        updateBean.setStopRepeatTime(newStopRepeatTime);
                        refreshTimeFields(updateBean);
                    }
                }

                // The reminder list is saved only when a series matched; otherwise the pending
                // lists below are just re-saved unchanged.
                model.saveRemindList(remindList);
            }

            WaitForUploadLists uploadLists = model.getWaitForUploadLists();
            uploadLists.init();
            if (updateBean != null) {
                //如果清单中已经有该数据,先删除,然后统一添加到最新的清单
                if (updateBean.getUuid().equals("")) {
                    removeFromList(updateBean.getClient_uuid(), uploadLists.getAdd());
                    uploadLists.getAdd().add(updateBean);
                } else {
                    removeFromList(updateBean.getClient_uuid(), uploadLists.getUpdate());
                    uploadLists.getUpdate().add(updateBean);
                }
            }

            // A deleted item is purged from all three pending lists. A server delete is queued
            // only if it has a server uuid, so an item that was never uploaded simply disappears.
            if (delBean != null) {
                removeFromList(delBean.getClient_uuid(), uploadLists.getAdd());
                removeFromList(delBean.getClient_uuid(), uploadLists.getUpdate());
                removeFromList(delBean.getClient_uuid(), uploadLists.getDel());
                if (!delBean.getUuid().equals("")) uploadLists.getDel().add(delBean);
            }
            model.saveWaitForUploadLists(uploadLists);

            EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_REPEAT_TASK, null));
            view.finish();
        }
    }

    @Override
    public void modifyRepeat(RemindBean remindBean, long occurrenceTime) {
        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_ALL_ALARM_CLOCK, null));
        List<RemindBean> remindList = model.getRemindList();
        RemindBean delBean = null;
        RemindBean updateBean = null;
        RemindBean addBean = null;
        // The matched series' position, so the new item is placed just ahead of it in the stored
        // list.
        int index = 0;
        if (remindList != null && remindList.size() > 0) {
            for (int i = 0; i < remindList.size(); i++) {
                RemindBean bean = remindList.get(i);
                if (bean.getClient_uuid().equals(remindBean.getClient_uuid())) {
                    updateBean = bean;
                    index = i;
                    break;
                }
            }

            if (updateBean != null) {
                boolean isLastDayPerMonth = DateUtil.isLastDayOfMonth(updateBean.getStartTime());

                if (remindBean.getDelRepeatType() == 1) {
                    //仅删除当天

                    if (!isRepeatActive(updateBean.getStartTime(), updateBean, isLastDayPerMonth)) {
                        //需要删除的该数据
                        delBean = new RemindBean();
                        delBean.setUuid(updateBean.getUuid());
                        delBean.setClient_uuid(updateBean.getClient_uuid());

                        remindList.remove(updateBean);
                        updateBean = null;
                    } else {
                        if (occurrenceTime == updateBean.getStartTime()) {
                            //需要找到前进的一天，但不能直接加下去
                            long oldStartTime = updateBean.getStartTime();
                            // As in deleteRepeat, the start moves to the next date that is not
                            // excluded, and the end moves with it.
                            long newStartTime = findNextOccurrence(oldStartTime, updateBean, isLastDayPerMonth);
                            // Start and end shift by the same delta, keeping the duration. For
                            // example, if a one-hour item's start moves by one day, 86,400,000 ms
                            // is added to both fields.
                            updateBean.setEndTime(updateBean.getEndTime() + newStartTime - oldStartTime);
                            updateBean.setStartTime(newStartTime);
                        } else {
                            if (isRepeatActive(occurrenceTime, updateBean, isLastDayPerMonth)) {
                                //不是第一天，那么把这一天默认为不重复
                                //取出将要删除的时间，设置到 exclude 字段
                                String delDay = DateUtil.formatTime(occurrenceTime, "yyyy-MM-dd");
                                String origin = updateBean.getExclude();
                                if (origin != null && !origin.isEmpty()) {
                                    origin += ("," + delDay);
                                } else {
                                    origin = delDay;
                                }
                                updateBean.setExclude(origin);
                            } else {
                                //前面有删除的部分，需要找到上一个结束的时间
                                long newStopRepeatTime = findPreviousOccurrence(occurrenceTime, updateBean, isLastDayPerMonth);
                                updateBean.setStopRepeatTime(newStopRepeatTime);
                            }
                        }

                        // Here the time fields are refreshed after every branch, including the
                        // exclude branch.
                        refreshTimeFields(updateBean);
                    }

                    //新建
                    try {
                        // If cloning throws, addBean stays null. No new item is then added, and
                        // the events fall back to updateBean.
                        addBean = (RemindBean) remindBean.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    if (addBean != null) {
                        addBean.setClient_uuid(ShortId.randomId());
                        addBean.setUuid("");
                        addBean.setOnlyId((new Random()).nextInt(100000) + 100000000);
                        // The single-occurrence copy drops the edited repeat settings by
                        // overwriting stopRepeatTime and repeatType, unlike the type-2 branch
                        // below.
                        addBean.setStopRepeatTime(0);
                        addBean.setRepeatType(15);
                        refreshTimeFields(addBean);
                        remindList.add(index, addBean);
                    }

                } else if (remindBean.getDelRepeatType() == 2) {
                    //删除后面
                    long newStopRepeatTime = findPreviousOccurrence(occurrenceTime, updateBean, isLastDayPerMonth);
                    updateBean.setStopRepeatTime(newStopRepeatTime);
                    refreshTimeFields(updateBean);

                    // Cutting at the first occurrence puts the new stop-repeat time one unit
                    // before the start. That leaves no occurrences, so the original is deleted.
                    if (updateBean.getStopRepeatTime() < updateBean.getStartTime()) {
                        //需要删除的该数据
                        delBean = new RemindBean();
                        delBean.setUuid(updateBean.getUuid());
                        delBean.setClient_uuid(updateBean.getClient_uuid());

                        remindList.remove(updateBean);
                        updateBean = null;
                    }

                    //新建
                    try {
                        addBean = (RemindBean) remindBean.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    if (addBean != null) {
                        addBean.setClient_uuid(ShortId.randomId());
                        addBean.setUuid("");
                        addBean.setOnlyId((new Random()).nextInt(100000) + 100000000);
                        // Here the clone keeps the edited repeat settings, so it continues the
                        // series from occurrenceTime.
                        refreshTimeFields(addBean);
                        remindList.add(index, addBean);
                    }
                }

                model.saveRemindList(remindList);
            }

            WaitForUploadLists uploadLists = model.getWaitForUploadLists();
            uploadLists.init();
            if (updateBean != null) {
                //如果清单中已经有该数据,先删除,然后统一添加到最新的清单
                if (updateBean.getUuid().equals("")) {
                    removeFromList(updateBean.getClient_uuid(), uploadLists.getAdd());
                    uploadLists.getAdd().add(updateBean);
                } else {
                    removeFromList(updateBean.getClient_uuid(), uploadLists.getUpdate());
                    uploadLists.getUpdate().add(updateBean);
                }
            }

            // The clone always has an empty server uuid, so it is always queued as an add.
            if (addBean != null) {
                removeFromList(addBean.getClient_uuid(), uploadLists.getAdd());
                uploadLists.getAdd().add(addBean);
            }


            if (delBean != null) {
                removeFromList(delBean.getClient_uuid(), uploadLists.getAdd());
                removeFromList(delBean.getClient_uuid(), uploadLists.getUpdate());
                removeFromList(delBean.getClient_uuid(), uploadLists.getDel());
                if (!delBean.getUuid().equals("")) uploadLists.getDel().add(delBean);
            }

            model.saveWaitForUploadLists(uploadLists);

            // Both events carry the new item when one was made, and otherwise the updated
            // original; when neither exists, no event is posted.
            if (addBean != null) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.DETAILS_UPDATE_DATA, addBean));
                EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_REPEAT_TASK, addBean));
            } else if (updateBean != null) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.DETAILS_UPDATE_DATA, updateBean));
                EventBus.getDefault().post(new EventBusBean(EventBusBean.UPDATE_REPEAT_TASK, updateBean));
            }

            view.finish();
        }
    }

    /**
     * 寻找上一个有效的结束重复的时间
     */
    private long findPreviousOccurrence(long delTime, RemindBean remindBean, boolean isLastDayPerMonth) {
        // Each try is computed as index units from the original delTime, not from the previous
        // result.
        long oldStopRepeatTime = delTime;
        long newStopRepeatTime = DateUtil.getDayEnd(DateUtil.addUnits(delTime, -1, remindBean.getRepeatType(), isLastDayPerMonth));
        String oldStopRepeatTimeStr = DateUtil.formatTime(newStopRepeatTime, "yyyy-MM-dd");
        int index = -1;

        while (remindBean.getExclude() != null && remindBean.getExclude().indexOf(oldStopRepeatTimeStr) != -1) {
            index--;
            newStopRepeatTime = DateUtil.getDayEnd(DateUtil.addUnits(oldStopRepeatTime, index, remindBean.getRepeatType(), isLastDayPerMonth));
            oldStopRepeatTimeStr = DateUtil.formatTime(newStopRepeatTime, "yyyy-MM-dd");
        }

        LogUtil.log("--ss-- del 上一个结束重复的有效时间:" + DateUtil.formatTime(newStopRepeatTime, ""));

        return newStopRepeatTime;
    }

    /**
     * 寻找下一个有效的结束重复的时间
     */
    private long findNextOccurrence(long delTime, RemindBean remindBean, boolean isLastDayPerMonth) {
        long originStartTime = delTime;
        long newStartTime = DateUtil.addUnits(delTime, 1, remindBean.getRepeatType(), isLastDayPerMonth);
        String oldStartTimeStr = DateUtil.formatTime(newStartTime, "yyyy-MM-dd");
        int index = 1;

        while (remindBean.getExclude() != null && remindBean.getExclude().indexOf(oldStartTimeStr) != -1) {
            index++;
            newStartTime = DateUtil.addUnits(originStartTime, index, remindBean.getRepeatType(), isLastDayPerMonth);
            oldStartTimeStr = DateUtil.formatTime(newStartTime, "yyyy-MM-dd");
        }

        LogUtil.log("--ss-- del 下一个结束重复的有效时间:" + DateUtil.formatTime(newStartTime, ""));
        return newStartTime;
    }

    /**
     * 判断是否还是有效的时间
     */
    private boolean isRepeatActive(long delTime, RemindBean remindBean, boolean isLastDayPerMonth) {
        //有效的删除时间
        boolean isRepeatActive = true;
        if (remindBean.getStopRepeatTime() > 0) {
            long originTime = delTime;
            long currentTime = DateUtil.addUnits(delTime, 1, remindBean.getRepeatType(), isLastDayPerMonth);
            int index = 1;

            while (currentTime < remindBean.getStopRepeatTime()) {
                String delDay = DateUtil.formatTime(currentTime, "yyyy-MM-dd");

                if (remindBean.getExclude() == null || remindBean.getExclude().indexOf(delDay) == -1) {
                    break;
                } else {
                    // Each skip counts one more unit on from delTime.
                    index++;
                }

                currentTime = DateUtil.addUnits(originTime, index, remindBean.getRepeatType(), isLastDayPerMonth);
            }

            // The loop leaves either by break, with currentTime still before the stop time, or by
            // reaching it; only the second case means nothing remains.
            if (currentTime >= remindBean.getStopRepeatTime()) {
                //整个循环过程中都无有效的删除时间，那么直接把该数据删除
                isRepeatActive = false;
            }
        }

        return isRepeatActive;
    }

    /**
     * 当修改 remindBean 中的起始时间后，需要刷新起始时间相关的所有字段
     */
    private void refreshTimeFields(RemindBean remindBean) {
        remindBean.setStartDayIndex(DateUtil.getDayStart(remindBean.getStartTime()));

        remindBean.setStart_time(DateUtil.formatTime(remindBean.getStartTime(), ""));
        remindBean.setEnd_time(DateUtil.formatTime(remindBean.getEndTime(), ""));
        remindBean.setRepeat_endtime(DateUtil.formatTime(remindBean.getStopRepeatTime(), ""));
    }

    /**
     * 删除计划
     */
    private void removeTask(RemindBean bean) {
        WaitForUploadLists uploadLists = model.getWaitForUploadLists();
        uploadLists.init();
        if (bean.getUuid().equals("")) {
            removeFromList(bean.getClient_uuid(), uploadLists.getAdd());
        } else {
            if (containsClientUuid(bean.getClient_uuid(), uploadLists.getUpdate()))
                removeFromList(bean.getClient_uuid(), uploadLists.getUpdate());
            uploadLists.getDel().add(bean);
        }
        model.saveWaitForUploadLists(uploadLists);

        EventBus.getDefault().post(new EventBusBean(EventBusBean.DELETE_TASK, bean));
        view.finish();
    }

}
