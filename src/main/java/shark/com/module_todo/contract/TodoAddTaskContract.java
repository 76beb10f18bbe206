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
        void deleteRepeat(RemindBean remind);
        void deleteTask(String uuid, int onlyId, String clientUuid, int repeatType, long startTime);
        /**
         * occurrenceTime is the start of the occurrence of the repeat that was edited.
         */
        void modifyRepeat(RemindBean remind, long occurrenceTime);
        /**
         * isAdd tells a new reminder from an edited one.
         */
        void saveRemind(RemindBean remind, final boolean isAdd);
        List<String> getTimeOptions(int fromIndex, int toIndex);
    }
}
