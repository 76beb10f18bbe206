/*
 * Binds each repayment row: it works out the next repayment time once and uses it for both the
 * overdue check and the shown date.
 */
package schedule.shark.com.module_repayment.adapter;

import android.content.Context;
import android.graphics.Color;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;

import shark.com.component_base.util.DateUtil;
import shark.com.component_data.bean.RepayBean;

/**
 * 还款首页列表：类型图标、名称、尾号和下次还款日，已过期的换成过期样式
 */
public class RepayListAdapter extends EasyRVAdapter<RepayBean> {

    public RepayListAdapter(Context context, List<RepayBean> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, RepayBean item) {
        long nextRepayTime = RepayTimeCalculator.calcNextRepayTime(item);
        // Overdue means the next repayment time is earlier than the start of today, so a repayment
        // due today still shows the normal style.
        boolean overdue = nextRepayTime < DateUtil.startOfDay(System.currentTimeMillis());
        int type = item.getType();
        int icon;
        // Types 1 and 2 get their own icons; any other type value falls back to the third icon
        // pair.
        if (type == 1) {
            icon = overdue ? R.drawable.ic_repay_main_card_overdue : R.drawable.ic_repay_main_card;
        } else if (type == 2) {
            icon = overdue ? R.drawable.ic_repay_main_loan_overdue : R.drawable.ic_repay_main_loan;
        } else {
            icon = overdue ? R.drawable.ic_repay_main_other_overdue : R.drawable.ic_repay_main_other;
        }
        holder.setImageResource(R.id.repayItemIconIv, icon);
        holder.setText(R.id.repayItemTitleTv, item.getTitle());
        // The tail number shows only when it is exactly four characters; null or any other length
        // hides the view.
        if (item.getLast_num() != null && item.getLast_num().length() == 4) {
            holder.setVisible(R.id.repayItemNumTv, true);
            holder.setText(R.id.repayItemNumTv, "尾号" + item.getLast_num());
        } else {
            holder.setVisible(R.id.repayItemNumTv, false);
        }
        holder.setText(R.id.repayItemDateTv, DateUtil.formatTime(nextRepayTime, "yyyy-MM-dd"));
        // Overdue dates are drawn in grey.
        holder.setTextColor(R.id.repayItemDateTv, overdue ? Color.parseColor("#999999") : Color.parseColor("#343233"));
    }

}
