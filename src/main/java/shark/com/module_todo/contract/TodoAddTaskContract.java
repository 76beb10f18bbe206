package shark.com.module_todo.contract;

import java.util.List;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.bean.RemindBean;

public interface TodoAddTaskContract {
    interface View2 extends IView {
        void finish();
    }

    interface Presenter extends IPresenter<View2> {
        void addRemind(RemindBean remind);
        void saveTask(String typeTag, int days, String remind, int remindType, long remindId);
        /**
         * todayStart is the start of the day used to work out when the remind fires.
         */
        void scheduleRemind(RemindBean remind, long todayStart);
        /**
         * isOn is final, so it can be read by callbacks created inside implementations.
         */
        void updateRemindSwitch(RemindBean remind, final boolean isOn);
        List<String> getTimeOptions(int repeat, int freq);
    }
}
