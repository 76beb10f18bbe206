/*
 * Lists repeat types for a repayment and returns the one the user picks. initView reads the
 * current type from the intent and takes the names for type codes 15 to 21 from the presenter. It
 * drops the second name and shows the rest with the current type selected. A tap maps the row back
 * to a type code, posts it as a REPAY_LOAN_REPEAT_UPDATE event, and closes the screen.
 */
package schedule.shark.com.module_repayment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import schedule.shark.com.module_repayment.R;
import schedule.shark.com.module_repayment.R2;
import schedule.shark.com.module_repayment.adapter.RepeatTypeAdapter;
import schedule.shark.com.module_repayment.contract.RepaymentContract;

import shark.com.component_data.bean.EventBusBean;

public class RepayRepeatTypeListActivity extends RepayBaseActivity {

    @BindView(R2.id.todoAddListRv) RecyclerView mListRv;
    private final int repeatTypeStart = 15;
    private final int repeatTypeEnd = 21;
    private List<String> repeatTypes;
    private int repeatType;
    private RepeatTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.repay_activity_add_list;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTitleTv.setText("重复");
    }

    @Override
    protected void initView() {
        super.initView();
        repeatType = getIntent().getIntExtra("repeatType", 0);
        repeatTypes = ((RepaymentContract.Presenter) mPresenter).getRepayNames(repeatTypeStart, repeatTypeEnd);
        // Removing index 1 shifts every later row up by one, and both mappings in initList undo
        // that shift.
        repeatTypes.remove(1);
        initList();
    }

    private void initList(){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mListRv.setLayoutManager(llm);
        adapter = new RepeatTypeAdapter(getContext(), repeatTypes, R.layout.repay_list_add_item);
        mListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String item) {
                // the second repeat type was removed from the list, so later positions skip one
                int type = repeatTypeStart;
                // Row 0 gives 15, row 1 gives 15 + 1 + 1 = 17, and row 3 gives 19, so code 16 is
                // never returned.
                if (position != 0){
                    type = repeatTypeStart;
                    type += position;
                    type += 1;
                }
                EventBus.getDefault().post(new EventBusBean(EventBusBean.REPAY_LOAN_REPEAT_UPDATE, type));
                finish();
            }
        });

        // This is the inverse of the tap mapping: code 15 selects row 0, and code 18 selects row
        // 18 - 15 - 1 = 2.
        int position = 0;
        if (repeatType != repeatTypeStart) {
            position = repeatType - repeatTypeStart;
            position -= 1;
        }
        adapter.setSelectedPosition(position);
    }

}
