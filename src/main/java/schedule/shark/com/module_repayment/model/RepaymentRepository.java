package schedule.shark.com.module_repayment.model;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import schedule.shark.com.module_repayment.contract.RepaymentContract;

import shark.com.component_data.bean.RepayBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.data.RepayWaitForUploadLists;

/**
 * Local cache of repayments plus the queue of edits that have not been uploaded yet, both kept
 * through Hawk under fixed keys.
 */
public class RepaymentRepository implements RepaymentContract.RepaymentModel, IntentKV {

    public List<RepayBean> getRepays() {
        // Unchecked: a value of another type under this key fails only when an element is read.
        List<RepayBean> repays = Hawk.get("repay_data");
        // Null and empty both give a fresh list, so callers never see null, but adding to that
        // list does not change what is stored.
        if (repays == null || repays.size() == 0)
            return new ArrayList<>();
        else return repays;
    }

    public void saveRepays(List<RepayBean> repays) {
        Hawk.put("repay_data", repays);
    }

    public RepayWaitForUploadLists getUnloadData() {
        RepayWaitForUploadLists waitUpload = Hawk.get("repay_unload_data");
        // A missing queue becomes an empty object that is not saved until saveUnloadData is
        // called.
        if (waitUpload == null)
            waitUpload = new RepayWaitForUploadLists();
        return waitUpload;
    }

    public void saveUnloadData(RepayWaitForUploadLists unloadData) {
        Hawk.put("repay_unload_data", unloadData);
    }

    public void clearUnloadData() {
        Hawk.put("repay_unload_data", null);
    }

    /**
     * Puts pending adds first and then updates into one new list; a null input or null parts give
     * an empty list.
     */
    public List<RepayBean> toRepayList(RepayWaitForUploadLists unloadData) {
        List<RepayBean> uploadLists = new ArrayList<>();
        if (unloadData != null) {
            if (unloadData.getAdd() != null && unloadData.getAdd().size() > 0)
                uploadLists.addAll(unloadData.getAdd());
            if (unloadData.getUpdate() != null && unloadData.getUpdate().size() > 0)
                uploadLists.addAll(unloadData.getUpdate());
        }
        return uploadLists;
    }

}
