/*
 * Declares the MVP pieces of the reminder screen. The model stores reminds, repayments and a queue
 * of pending uploads, and RemindStorage in this module implements it with Hawk. The presenter
 * builds day-by-day lists, adds holiday and repayment entries, sets and cancels alarms, and
 * uploads and fetches records for an account. The view's only callback reloads all records.
 */
package shark.com.module_todo.contract;

import java.util.List;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.WaitForUploadLists;

public interface TodoContract {
    interface View2 extends IView {
        /**
         * The flag comes from the presenter's upload or fetch call and says whether the list
         * adapter should skip its refresh.
         */
        void loadAllRecords(String accountUuid, boolean skipAdapterUpdate);
    }
    interface Model extends BaseContract {
        List<RemindBean> getRemindList();
        void saveRemindList(List<RemindBean> reminds);
        void saveWaitForUploadLists(WaitForUploadLists uploadLists);
        /**
         * RemindStorage parses each remind's text times into the millisecond fields, changes the
         * beans in place and returns the same list.
         */
        List<RemindBean> fillRemindTimes(List<RemindBean> reminds);
        /**
         * RemindStorage returns a new list holding the add entries followed by the update entries.
         */
        List<RemindBean> flattenUploadLists(WaitForUploadLists uploadLists);
        WaitForUploadLists getWaitForUploadLists();
        /**
         * Clears the pending remind uploads.
         */
        void clearUploadData();
        List<RepayBean> getRepayList();
    }
    interface Presenter extends IPresenter<View2> {
        void setUpcomingAlarms();
        void loadRemindData();
        List<RepayBean> loadRepays();
        List<RemindBean> addTodayDateRemind(List<RemindBean> reminds);
        List<RemindBean> addHolidaysAndRepays(List<RemindBean> reminds, long start, long end);
        /**
         * month is 1-based here.
         */
        List<RemindBean> filterRemindsByDay(List<RemindBean> reminds, int year, int month, int day);
        String findDayIndex(int year, int month, int day, List<RemindBean> reminds);
        List<Integer> getRemindDays(List<RemindBean> reminds);
        List<Integer> getMonthDays();
        void setAlarm(RemindBean remind);
        /**
         * skipAdapterUpdate is handed on to the list reload that follows a successful upload.
         */
        void uploadRecords(String accountUuid, String sign, String records, String tms, boolean skipAdapterUpdate);
        void fetchAllRecords(String accountUuid, String sign, String tms, boolean skipAdapterUpdate);
        void cancelAlarm(RemindBean remind);
        void queueRemoteDeletes(List<RemindBean> reminds);
        void clearUploadData();
        WaitForUploadLists getPendingUploads();
    }
}
