package shark.com.module_todo.storage;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.util.DateUtil;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.data.WaitForUploadLists;

/**
 * 数据存储类
 */
public class RemindStorage implements IntentKV, TodoContract.Model {

    @Override
    public List<RemindBean> getRemindList() {
        // Assumes only saveRemindList has written this key.
        List<RemindBean> alarmDatas = Hawk.get("remind_data");

        // A stored empty list is also replaced by a new list, so callers always get a list they
        // can add to.
        if (alarmDatas == null || alarmDatas.size() == 0) {
            alarmDatas = new ArrayList<>();
        }
        return alarmDatas;
    }

    @Override
    public void saveRemindList(List<RemindBean> alarmDatas) {
        // A null or empty list is written as given; on reading, getRemindList turns either into a
        // new empty list.
        if (alarmDatas != null && alarmDatas.size() > 0) {

            List<RemindBean> modelList = new ArrayList<>();
            for (RemindBean info : alarmDatas) {

                // Reminds with a type of 0 or below are dropped. For example, types 0, 1 and 2 are
                // saved as the two reminds of types 1 and 2.
                if (info.getRemindType() > 0)
                    modelList.add(info);
            }

            Hawk.put("remind_data", modelList);
        } else {
            Hawk.put("remind_data", alarmDatas);
        }
    }


    @Override

    public List<RemindBean> fillRemindTimes(List<RemindBean> reminds) {
        // The beans are changed in place and the same list is returned; a null list comes back as
        // null.
        if (reminds != null) {
            for (RemindBean remind : reminds) {
                remind.setStartTime(DateUtil.parseTime(remind.getStart_time(), "yyyy-MM-dd HH:mm:ss"));
                remind.setEndTime(DateUtil.parseTime(remind.getEnd_time(), "yyyy-MM-dd HH:mm:ss"));
                remind.setStopRepeatTime(DateUtil.parseTime(remind.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss"));
                // Compute day index of the start time
                remind.setStartDayIndex(DateUtil.getDayStart(remind.getStartTime()));
            }
        }
        return reminds;
    }

    @Override
    public WaitForUploadLists getWaitForUploadLists() {
        WaitForUploadLists uploadLists = Hawk.get("remind_unload_data");
        // The new empty queue is not written back; it is only stored if it is passed to
        // saveWaitForUploadLists.
        if (uploadLists == null)
            uploadLists = new WaitForUploadLists();
        return uploadLists;
    }

    @Override
    public void saveWaitForUploadLists(WaitForUploadLists uploadLists) {
        Hawk.put("remind_unload_data", uploadLists);
    }

    @Override
    public void clearUploadData() {
        // Only the reminder queue: pending repayment edits upload on their own.
        Hawk.put("remind_unload_data", null);
    }

    @Override
    public List<RemindBean> flattenUploadLists(WaitForUploadLists uploadLists) {
        // The result is a new list, so adding to it or removing from it leaves the queue's own
        // lists alone, though the beans are shared.
        List<RemindBean> tasks = new ArrayList<>();
        if (uploadLists != null) {
            if (uploadLists.getAdd() != null && uploadLists.getAdd().size() > 0)
                tasks.addAll(uploadLists.getAdd());
            if (uploadLists.getUpdate() != null && uploadLists.getUpdate().size() > 0)
                tasks.addAll(uploadLists.getUpdate());
        }
        return tasks;
    }

    @Override
    public List<RepayBean> getRepayList() {
        List<RepayBean> repays = Hawk.get("repay_data");
        // Like getRemindList, this method turns a missing or empty value into a new empty list.
        if (repays == null || repays.size() == 0) {
            repays = new ArrayList<>();
        }
        return repays;
    }

    /**
     * Unlike saveRemindList, this stores the list as given without any filtering.
     */
    public void saveRepayList(List<RepayBean> repayBeans) {
        Hawk.put("repay_data", repayBeans);
    }


}
