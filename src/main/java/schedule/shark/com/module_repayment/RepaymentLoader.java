/*
 * Downloads every repayment of one account, stores it through the repository and then announces
 * the new data on EventBus. forAccount binds the account id, and load checks that id, checks the
 * upload queue, signs the request and enqueues it. The reply is saved only when the call reports
 * code 0 with a data object.
 */
package schedule.shark.com.module_repayment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import schedule.shark.com.module_repayment.api.repayApi;
import schedule.shark.com.module_repayment.api.repayResult;
import schedule.shark.com.module_repayment.model.RepaymentRepository;

import shark.com.component_base.net.SignUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RepayBean;
import shark.com.module_todo.data.RepayWaitForUploadLists;

/**
 * 后台下载账号的全部还款数据到本地（repay_data），供日程列表和日历显示
 */
public class RepaymentLoader {

    private final String accountUuid;

    private RepaymentLoader(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public static RepaymentLoader forAccount(String accountUuid) {
        return new RepaymentLoader(accountUuid);
    }

    /**
     * 下载完成后发 TODO_LIST_UPDATE 刷新日程列表，参数原样作为它的值
     */
    public void load(final boolean isMobile) {
        // A null or empty account id ends the call before any storage or network work.
        if (accountUuid == null || accountUuid.equals(""))
            return;
        final RepaymentRepository repository = new RepaymentRepository();
        RepayWaitForUploadLists unload = repository.getUnloadData();
        unload.init();
        // 有未上传的修改时不覆盖本地数据，等还款首页上传后再下载
        if (unload.getSize() > 0)
            return;
        // The signature covers the account id followed by the millisecond timestamp, in that
        // order, and the same timestamp is sent as tms.
        String tms = System.currentTimeMillis() + "";
        List<String> signList = new ArrayList<>();
        signList.add(accountUuid);
        signList.add(tms);
        repayApi.getApi().getService().getAllRepay(accountUuid, SignUtil.sign(signList), tms).enqueue(new Callback<repayResult>() {
            @Override
            public void onResponse(Call<repayResult> call, Response<repayResult> response) {
                repayResult result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    List<RepayBean> repays = result.getData().getData();
                    LogUtil.log("--ss-- MAIN_LOAD_REPAY 还款数据：" + (repays == null ? 0 : repays.size()));
                    // A reply whose inner list is null is stored as an empty list instead of null.
                    repository.saveRepays(repays != null ? repays : new ArrayList<RepayBean>());
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.TODO_LIST_UPDATE, isMobile));
                }
            }

            @Override
            public void onFailure(Call<repayResult> call, Throwable t) {
                // Only failed calls are logged as a timeout; a reply with a non-zero code or no
                // data is dropped silently.
                UmengAnalytics.logEvent("netWorkTimeout", "获取全部还款数据");
            }
        });
    }
}
