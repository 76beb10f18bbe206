/*
 * An about screen for the repayment module. It reuses the toolbar, menu and share logic of
 * RepayBaseActivity and adds two buttons. The enter button posts a REPAY_HOME_CLOSE event to
 * EventBus and then routes to the repayment screen. The share button logs an analytics event and
 * starts the same permission-then-share flow that the base menu uses.
 */
package schedule.shark.com.module_repayment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.R2;

import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.arouter.RouterCenter;
import shark.com.component_data.bean.EventBusBean;

@Route(path = "/repayment/repaymentaboutactivity")
public class RepayAboutActivity extends RepayBaseActivity {

    @BindView(R2.id.sappEnterBtn) TextView mSappEnterBtn;
    @BindView(R2.id.sappShareBtn) TextView mSappShareBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_about;
    }

    @Override
    protected void initView() {
        // The base initView must still run here, because it sets the superclass checkLock field.
        super.initView();
        mSappEnterBtn.setOnClickListener(this);
        mSappShareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, so the toolbar home and menu views keep working; the two
        // ids checked below are different from the ones it handles.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.sappEnterBtn) {
            // This uses the same code, REPAY_HOME_CLOSE, that RepayBaseActivity.onEvent finishes
            // the screen on.
            EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_HOME_CLOSE, null));
            RouterCenter.toRepayment("");
        }
        if (id == R.id.sappShareBtn) {
            UmengAnalytics.logEvent("clickAboutTransmit", "还款提醒");
            checkStoragePermissionAndShare();
        }
    }
}
