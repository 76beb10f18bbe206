/*
 * Shows one repayment reminder, read from the presenter using the onlyId intent extra. initTitle
 * loads the RepayBean, and initView, which relies on that field, fills the card. Types 1, 2 and 3
 * choose the background and icon, and a next repay time before the start of today swaps in the
 * overdue versions. The optional tail-number, repeat-end and remark rows hide when their text is
 * empty. A missing record finishes the activity, the delete action confirms through a dialog
 * before handing the record to the presenter, and dismissLoading also finishes.
 */
package schedule.shark.com.module_repayment.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.R2;
import schedule.shark.com.module_repayment.contract.RepaymentContract;
import schedule.shark.com.module_repayment.util.RepayTimeCalculator;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.bean.RepayBean;

@Route(path = "/repayment/repaymentdetailsactivity")
public class RepayDetailsActivity extends RepayBaseActivity {

    @BindView(R2.id.repayDetailsTopRl) RelativeLayout mRepayDetailsTopRl;
    @BindView(R2.id.repayDetailsIconIv) ImageView mRepayDetailsIconIv;
    @BindView(R2.id.repayDetailsTitleTv) TextView mRepayDetailsTitleTv;
    @BindView(R2.id.repayDetailsContentTv) TextView mRepayDetailsContentTv;
    @BindView(R2.id.repayDetailsRepayDateTv) TextView mRepayDetailsRepayDateTv;
    @BindView(R2.id.repayDetailsNotifyTimeTv) TextView mRepayDetailsNotifyTimeTv;
    @BindView(R2.id.repayDetailsrepeatTv) TextView mRepayDetailsrepeatTv;
    @BindView(R2.id.repayDetailsrepeatStopRl) RelativeLayout mRepayDetailsrepeatStopRl;
    @BindView(R2.id.repayDetailsrepeatStopTv) TextView mRepayDetailsrepeatStopTv;
    @BindView(R2.id.repayDetailsremarkRl) RelativeLayout mRepayDetailsremarkRl;
    @BindView(R2.id.repayDetailsremarkTv) TextView mRepayDetailsremarkTv;

    private RepayBean repay;
    private int onlyId;
    private String[] repeatOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_details;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        onlyId = getOnlyIdFromIntent();
        // Loaded here so it is ready when initView runs; it is null when the presenter has no
        // record for onlyId.
        repay = ((RepaymentContract.Presenter)mPresenter).getRepayAt(onlyId);
        mTitleTv.setText("详情");
    }

    @Override
    protected void initView() {
        super.initView();
        if (repay != null) {
            // This array is indexed directly by repay.getRepeat below, so that value must lie
            // within its bounds.
            repeatOptions =  getContext().getResources().getStringArray(R.array.todoAddTypeList);
            int type = repay.getType();
            // Both stay 0 for a type other than 1, 2 or 3, so no background or icon resource is
            // applied.
            int topCardBg = 0;
            int mainIconRes = 0;
            if (type == 1) {
                // getLast_num must be non-null; an empty string hides the tail-number line.
                if (repay.getLast_num().equals(""))
                    gone(mRepayDetailsContentTv);
                else {
                    visible(mRepayDetailsContentTv);
                    mRepayDetailsContentTv.setText("尾号 "+repay.getLast_num());
                }
                topCardBg = R.drawable.repay_details_top_card_bg;
                mainIconRes = R.drawable.ic_repay_main_card;

            } else if (type == 2) {
                gone(mRepayDetailsContentTv);
                topCardBg = R.drawable.repay_details_top_loan_bg;
                mainIconRes = R.drawable.ic_repay_main_loan;

            } else if (type == 3) {
                gone(mRepayDetailsContentTv);
                topCardBg = R.drawable.repay_details_top_other_bg;
                mainIconRes = R.drawable.ic_repay_main_other;

            }
            // The record counts as overdue when the next repay time falls before the start of
            // today. For example, with today starting at 00:00, a due time of yesterday 23:00 is
            // overdue, while today 00:30 is not.
            long nextRepayTime = RepayTimeCalculator.calcNextRepayTime(repay);
            if (nextRepayTime < DateUtil.startOfDay(System.currentTimeMillis())) {
                topCardBg = R.drawable.repay_overdue_bg;
                if (type == 1) {
                    mainIconRes = R.drawable.ic_repay_main_card_overdue;
                } else if (type == 2) {
                    mainIconRes = R.drawable.ic_repay_main_loan_overdue;
                } else if (type == 3){
                    mainIconRes = R.drawable.ic_repay_main_other_overdue;
                }
            }
            mRepayDetailsTopRl.setBackgroundResource(topCardBg);
            mRepayDetailsIconIv.setBackgroundResource(mainIconRes);
            mRepayDetailsTitleTv.setText(repay.getTitle());
            // The notify time is derived from the repay time just computed, so both rows describe
            // the same cycle.
            long notifyTime = RepayTimeCalculator.alignToNotifyDate(repay, nextRepayTime);
            mRepayDetailsRepayDateTv.setText(DateUtil.formatTime(nextRepayTime, "yyyy-MM-dd"));
            mRepayDetailsNotifyTimeTv.setText(DateUtil.formatTime(notifyTime, "yyyy-MM-dd HH:mm"));
            mRepayDetailsrepeatTv.setText(repeatOptions[repay.getRepeat()]);
            String endTime = repay.getRepeat_endtime();
            if (endTime.equals(""))
                gone(mRepayDetailsrepeatStopRl);
            else {
                visible(mRepayDetailsrepeatStopRl);
                // Keeps the first ten characters, so a non-empty end time shorter than ten
                // characters throws StringIndexOutOfBoundsException.
                mRepayDetailsrepeatStopTv.setText(endTime.substring(0, 10));
            }
            String remark = repay.getRemark();
            // getRemark must be non-null; an empty remark hides the whole row.
            if (remark.equals(""))
                gone(mRepayDetailsremarkRl);
            else {
                visible(mRepayDetailsremarkRl);
                mRepayDetailsremarkTv.setText(remark);
            }
        } else {
            // With no record for this id, the screen closes without filling any view.
            finish();
        }
    }

    public void detailsDelClick(View view) {
        UmengAnalytics.logEvent("clickDeleteRepayment", "还款提醒_详情页点击删除");
        showDeleteDialog();
    }

    private void showDeleteDialog(){
        // The positive button passes the bean to the presenter and dismisses; the negative button
        // only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("确定要删除此"+"提醒"+"吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((RepaymentContract.Presenter)mPresenter).deleteRepay(repay);

                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        // The buttons are tinted after show because AlertDialog.getButton returns null before the
        // dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void onClick(View view) {
        // Only the base toolbar buttons are handled.
        super.onClick(view);
    }

    private int getOnlyIdFromIntent() {
        // Falls back to 1 when the extra is missing.
        return getIntent().getIntExtra("onlyId", 1);
    }

    @Override
    public void dismissLoading() {
        // Unlike the empty base version, the end of loading closes this screen.
        finish();
    }
}
