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
        void showMessage(String message, boolean isSuccess);
    }
    interface Model extends BaseContract {
        /**
         * Never null when the model is RemindStorage; an empty list is returned instead.
         */
        List<RemindBean> getRemindList();
        /**
         * RemindStorage drops entries whose remind type is not positive when saving.
         */
        void saveRemindList(List<RemindBean> reminds);
        void saveWaitForUploadLists(WaitForUploadLists uploadLists);
        List<RemindBean> fillRemindTimes(List<RemindBean> reminds);
        /**
         * Merges pending adds and then updates into one list for upload.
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
        void loadData();
        void loadRemindData();
        List<RepayBean> loadRepays();
        List<RemindBean> filterReminds(List<RemindBean> reminds);
        List<RemindBean> filterRemindsInRange(List<RemindBean> reminds, long start, long end);
        /**
         * The type argument narrows the day's reminds to one remind type.
         */
        List<RemindBean> filterRemindsByDay(List<RemindBean> reminds, int month, int day, int type);
        String formatRemindSummary(int remindType, int month, int day, List<RemindBean> clickDatas);
        List<Integer> getRemindTypes(List<RemindBean> reminds);
        List<Integer> getRepeatTypes();
        void deleteRemind(RemindBean remind);
        /**
         * jump tells the implementation whether to navigate after saving.
         */
        void saveRemind(String name, String type, String content, String remark, boolean jump);
        void saveRepay(String name, String type, String content, boolean jump);
        void toggleRemind(RemindBean remind);
        void uploadReminds(List<RemindBean> reminds);
        void syncRemindData();
        WaitForUploadLists getPendingUploads();
    }
}
