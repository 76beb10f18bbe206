/*
 * Sets the MVP contract for the repayment module. It has an empty model marker and a presenter
 * that serves cached repays, syncs them with the server, saves or deletes single entries and
 * exposes the pending-upload queue. The view lets the presenter ask for a full reload for an
 * account or close the loading indicator.
 */
package schedule.shark.com.module_repayment.contract;

import java.util.List;

import shark.com.component_base.base.mvp.inter.BaseContract;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.RepayWaitForUploadLists;

public interface RepaymentContract {

    interface RepaymentModel extends BaseContract {

    }

    interface Presenter extends IPresenter<RepaymentView> {

        RepayBean getRepayAt(int onlyId);

        List<RepayBean> getRepays();

        List<String> getRepayNames(int start, int end);

        //获取远程数据
        void loadRepays(String account_uuid, String sign, String tms);

        //上传本地数据（批量）
        void uploadRepays(String account_uuid, String repays, String sign, String tms);

        //保存（新增、修改）
        void updateRepay(RepayBean repayBean, boolean isNew);

        //删除单条信息
        void deleteRepay(RepayBean repayBean);

        //获取待上传的数据
        RepayWaitForUploadLists getUnloadData();

    }

    interface RepaymentView extends IView {
        //上传成功后下载全部数据
        void loadAllRepays(String accountUuid);
        //取消等待
        void dismissLoading();

    }

}
