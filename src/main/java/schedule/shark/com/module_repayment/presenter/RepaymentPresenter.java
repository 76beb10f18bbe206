/*
 * Keeps the repayment list and a queue of pending adds, updates and deletes in the repository, and
 * syncs them with the server. Each local edit changes the list and the queue together and posts
 * EventBus events for alarms and the home screen. uploadRepays sends the queue, clears it on
 * success, copies server uuids back by client_uuid and asks the view to reload, and loadRepays
 * stores the server's full list. A repayment counts as unknown to the server while its uuid is
 * empty.
 */
package schedule.shark.com.module_repayment.presenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.api.repayApi;
import schedule.shark.com.module_repayment.api.repayBatchResult;
import schedule.shark.com.module_repayment.api.repayResult;
import schedule.shark.com.module_repayment.api.repayService;
import schedule.shark.com.module_repayment.contract.RepaymentContract;
import schedule.shark.com.module_repayment.model.RepaymentRepository;

import shark.com.component_base.base.mvp.BasePresenter;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.PreferenceUtil;
import shark.com.component_base.util.ShortId;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.RepayWaitForUploadLists;

/**
 * 还款提醒业务实现：本地缓存、待上传队列和与服务器的同步
 */
public class RepaymentPresenter extends BasePresenter<RepaymentRepository, RepaymentContract.RepaymentView> implements RepaymentContract.Presenter {

    private repayService service = repayApi.getApi().getService();

    @Override
    protected RepaymentRepository createModel() {
        return new RepaymentRepository();
    }

    @Override
    public RepayBean getRepayAt(int onlyId) {
        // Does a linear search by the local-only id and returns null when no repayment matches.
        for (RepayBean repay : model.getRepays()) {
            if (repay.getRepayOnlyId() == onlyId)
                return repay;
        }
        return null;
    }

    @Override
    public List<RepayBean> getRepays() {
        return model.getRepays();
    }

    @Override
    public List<String> getRepayNames(int start, int end) {
        // start is inclusive and end exclusive, as in List.subList; the copy can be added to or
        // removed from, which the fixed-size Arrays.asList view does not allow.
        String[] names = getContext().getResources().getStringArray(R.array.todoAddTypeList);
        return new ArrayList<>(Arrays.asList(names).subList(start, end));
    }

    @Override
    public void loadRepays(String account_uuid, String sign, String tms) {
        service.getAllRepay(account_uuid, sign, tms).enqueue(new Callback<repayResult>() {
            @Override
            public void onResponse(Call<repayResult> call, Response<repayResult> response) {
                repayResult result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    LogUtil.log("--ss-- batch 下载全部还款数据成功");
                    List<RepayBean> repays = result.getData().getData();
                    // A success reply with no list is treated as an account with no repayments.
                    if (repays == null)
                        repays = new ArrayList<>();
                    // 先取消旧数据的闹钟，再换成服务器数据
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_DEL_UN_UPDATE_LOCAL_DATA_CLOCK, model.getRepays()));
                    model.saveRepays(repays);
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_UPDATE, repays));
                }
            }

            @Override
            public void onFailure(Call<repayResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout", "获取全部还款数据");
            }
        });
    }

    @Override
    public void uploadRepays(final String account_uuid, String repays, String sign, String tms) {
        service.updateLocalDatas(account_uuid, repays, sign, tms).enqueue(new Callback<repayBatchResult>() {
            @Override
            public void onResponse(Call<repayBatchResult> call, Response<repayBatchResult> response) {
                repayBatchResult result = response.body();
                // The queue is cleared on any code-0 reply, even one that carries no records.
                if (result != null && result.getCode() == 0) {
                    LogUtil.log("--ss-- batch 上传还款数据成功，删除本地未上传数据");
                    model.clearUnloadData();
                    if (result.getData() != null && result.getData().getRecords() != null) {
                        RepayWaitForUploadLists records = result.getData().getRecords();
                        records.init();
                        List<RepayBean> local = model.getRepays();
                        // 服务器的 uuid 按 client_uuid 写回本地数据
                        for (RepayBean record : records.getAdd()) {
                            for (RepayBean repay : local) {
                                if (record.getClient_uuid() != null && record.getClient_uuid().equals(repay.getClient_uuid()))
                                    repay.setUuid(record.getUuid());
                            }
                        }
                        model.saveRepays(local);
                    }
                    // 上传成功后下载全部数据（RepaymentActivity.loadAllRepays）
                    if (view != null)
                        view.loadAllRepays(account_uuid);
                }
            }

            @Override
            public void onFailure(Call<repayBatchResult> call, Throwable t) {
                UmengAnalytics.logEvent("netWorkTimeout", "批量上传还款数据");
            }
        });
    }

    @Override
    public void updateRepay(RepayBean repayBean, boolean isNew) {
        List<RepayBean> repays = model.getRepays();
        RepayWaitForUploadLists unload = getUnloadData();
        // Every saved repayment is stamped with the account id stored under the repayUuid
        // preference, or empty if there is none.
        repayBean.setAccount_uuid((String) PreferenceUtil.getPreference(getContext(), "repayUuid", ""));
        if (isNew) {
            // uuid 为空表示服务器还没有该数据
            repayBean.setUuid("");
            repayBean.setClient_uuid(ShortId.randomId());
            // The local id falls in 200000000 to 200099999, since nextInt(100000) gives 0 to
            // 99999.
            repayBean.setRepayOnlyId((new Random()).nextInt(100000) + 200000000);
            repayBean.setIs_finish(0);
            unload.getAdd().add(repayBean);
        } else {
            // The old copy leaves the list first, so the edited one is appended once and not
            // duplicated.
            removeById(repays, repayBean.getRepayOnlyId());
            // An edit to a repayment the server has not stored yet replaces its pending add, so
            // the upload still creates it; one with a uuid goes to the update queue instead and
            // replaces any earlier pending update.
            if (repayBean.getUuid() == null || repayBean.getUuid().equals("")) {
                removeById(unload.getAdd(), repayBean.getRepayOnlyId());
                unload.getAdd().add(repayBean);
            } else {
                removeById(unload.getUpdate(), repayBean.getRepayOnlyId());
                unload.getUpdate().add(repayBean);
            }
        }
        // Both new and edited repayments end up at the tail of the list.
        repays.add(repayBean);
        model.saveRepays(repays);
        model.saveUnloadData(unload);

        List<RepayBean> saved = new ArrayList<>();
        saved.add(repayBean);
        // Alarms are set only for this one repayment, while the home screen gets the whole list.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_SETALARMCLOCK, saved));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_UPDATE, repays));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_LOACAL_DATA_UPDATE, null));
        view.dismissLoading();
    }

    @Override
    public void deleteRepay(RepayBean repayBean) {
        List<RepayBean> repays = model.getRepays();
        RepayWaitForUploadLists unload = getUnloadData();
        removeById(repays, repayBean.getRepayOnlyId());
        if (repayBean.getUuid() == null || repayBean.getUuid().equals("")) {
            // 服务器还没有该数据，只需从待上传的新增中去掉
            removeById(unload.getAdd(), repayBean.getRepayOnlyId());
        } else {
            // Any pending update is dropped because the delete replaces it.
            removeById(unload.getUpdate(), repayBean.getRepayOnlyId());
            unload.getDel().add(repayBean);
        }
        model.saveRepays(repays);
        model.saveUnloadData(unload);

        // The removed repayment itself goes with the clock event, while the home update carries
        // the remaining list.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_DEL_DATA_CLOCK, repayBean));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_UPDATE, repays));
        EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_LOACAL_DATA_UPDATE, null));
        view.dismissLoading();
    }

    @Override
    public RepayWaitForUploadLists getUnloadData() {
        // Every read of the queue runs init before its lists are touched, as RepaymentLoader and
        // uploadRepays do with their copies.
        RepayWaitForUploadLists unload = model.getUnloadData();
        unload.init();
        return unload;
    }

    /**
     * Removes every entry with the id, not just the first, and uses the iterator so removal during
     * the walk is allowed.
     */
    private static void removeById(List<RepayBean> list, int onlyId) {
        Iterator<RepayBean> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getRepayOnlyId() == onlyId)
                it.remove();
        }
    }
}
