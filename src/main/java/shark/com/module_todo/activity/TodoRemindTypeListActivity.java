/*
 * Lists the reminder-time choices for a task and reports the picked one as an index. The intent
 * says whether the task is all-day and gives its current reminder index. The activity turns that
 * index into a list position and fills the list from the presenter's time options. On a tap it
 * turns the position back into an index, posts it over EventBus and closes.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.adapter.ListSelectAdapter;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;

public class TodoRemindTypeListActivity extends todoBaseVpActivity implements IntentKV,TodoAddTaskContract.View2 {
    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.todoAddListRv)
    RecyclerView mListRv;

    private List<String> reminders;
    private ListSelectAdapter adapter;
    /**
     * Read from the intent; it decides which index range and which mapping apply, both in initView
     * and in the click handler.
     */
    private boolean allDay;
    private int selectedIndex;

    //提醒选项的起止索引
    private final int allDayStart = 11;
    /**
     * The all-day list uses the range 11 to 15 behind an extra first entry, "不提醒". Normal tasks
     * use the range 1 to 11. Both mappings between index and position depend on these values.
     */
    private final int allDayEnd = 15;
    private final int normalStart = 1;
    private final int normalEnd = 11;

    @Override
    public IView createView() {
        return this.asView();
    }

    @Override
    public IPresenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_add_list;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("提醒时间");
    }

    @Override
    protected void initView() {
        allDay = getIntent().getBooleanExtra("is_all_day", false);
        int remindIndex = getIntent().getIntExtra("remind_index", 0);
        if (allDay) {//全天
            // An index below 11 selects the leading "不提醒" entry; otherwise index 13 gives position
            // 13 - 11 + 1 = 3.
            if (remindIndex < allDayStart) {
                selectedIndex = 0;
            } else {
                selectedIndex = remindIndex - allDayStart + 1;
            }
            reminders = ((TodoAddTaskContract.Presenter) mPresenter).getTimeOptions(allDayStart, allDayEnd);
            // Inserting at the front shifts every time option down by one, which is why both
            // all-day mappings add or subtract 1.
            reminders.add(0, "不提醒");
        } else {//非全天
            // Normal tasks have no extra entry, so index 3 maps to position 2.
            selectedIndex = remindIndex - 1;
            reminders = ((TodoAddTaskContract.Presenter) mPresenter).getTimeOptions(normalStart, normalEnd);
        }

        setupList();
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRv.setLayoutManager(manager);

        adapter = new ListSelectAdapter(this.getContext(), reminders, R.layout.todo_list_add_item);
        mListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                int remindIndex;
                if (allDay) {//全天
                    // Position 0 posts index 1, the same value the normal list gives for its first
                    // row. Position 3 posts 3 + 11 - 1 = 13, which undoes the mapping in initView.
                    if (position == 0) {//不提醒
                        remindIndex = 1;
                    } else {
                        remindIndex = position + allDayStart - 1;
                    }

                } else {//非全天
                    // Position 2 posts index 3, the reverse of initView's subtraction.
                    remindIndex = position + 1;
                }
                EventBus.getDefault().post(new EventBusBean(EventBusBean.ADD_RC_TASK_REMIND_TIME_UPDATE, remindIndex));
                TodoRemindTypeListActivity.this.finish();
            }
        });
        // Set after the adapter and listener are in place, using the position computed in
        // initView.
        adapter.setSelectedIndex(selectedIndex);

    }


    public TodoAddTaskContract.Presenter createPresenter() {
        return new TodoAddTaskPresenter();
    }

    public TodoAddTaskContract.View2 asView() {
        return this;
    }
}
