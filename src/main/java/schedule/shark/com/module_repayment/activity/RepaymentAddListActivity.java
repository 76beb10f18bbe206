/*
 * Lets the user pick which kind of repayment to add and opens the add screen for it. The three
 * rows pass 1, 2 or 3, the same codes RepaymentAddActivity reads as its type. When the add screen
 * reports RESULT_OK, this screen forwards that result and closes as well, so both leave the stack
 * together.
 */
package schedule.shark.com.module_repayment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import schedule.shark.com.module_repayment.R;

import shark.com.component_data.arouter.RouterCenter;

/**
 * 描述: 选择要添加的还款类型
 */

@Route(path = "/repayment/repaymentaddlistactivity")
public class RepaymentAddListActivity extends RepayBaseActivity {

    @BindView(R.id.creditcardRl)
    RelativeLayout mCreditcardRl;
    @BindView(R.id.loanRl)
    RelativeLayout mLoanRl;
    @BindView(R.id.otherRl)
    RelativeLayout mOtherRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_list;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTitleTv.setText("添加提醒");
    }


    @Override
    protected void initView() {
        super.initView();
        mCreditcardRl.setOnClickListener(this);
        mLoanRl.setOnClickListener(this);
        mOtherRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.creditcardRl:
                // 1 is credit card, 2 loan and 3 other, matching RepaymentAddActivity's title and
                // layout branches.
                RouterCenter.toRepaymentAdd(this, 1);
                break;
            case R.id.loanRl:
                RouterCenter.toRepaymentAdd(this, 2);
                break;
            case R.id.otherRl:
                RouterCenter.toRepaymentAdd(this, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save closes this screen; a cancelled add returns the user to the
        // choice list.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }

    }
}
