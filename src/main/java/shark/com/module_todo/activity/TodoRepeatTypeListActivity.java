/*
 * Shows a vertical list of repeat options for a task and sends the chosen one back. initView reads
 * the current repeat type from the intent and asks the presenter for option names between
 * rangeStart and rangeEnd. setupList then fills IconSelectAdapter with those names. A tap posts
 * the chosen type on EventBus as list position plus rangeStart and closes the screen, so a row
 * index and its repeat type value always differ by that fixed offset.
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

import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;
import shark.com.module_todo.R2;
import shark.com.module_todo.adapter.IconSelectAdapter;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;

public class TodoRepeatTypeListActivity extends todoBaseVpActivity<TodoAddTaskContract.View2, TodoAddTaskContract.Presenter>
        implements IntentKV, TodoAddTaskContract.View2 {
    @BindView(R2.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.todoAddListRv)
    RecyclerView mListRv;

    private IconSelectAdapter adapter;

    private int repeatType;

    private List<String> repeatTypeNames;

    /**
     * Repeat type values start at 15, so row 0 stands for type 15. Both bounds are fixed per
     * instance and set in the constructor.
     */
    private final int rangeStart;
    private final int rangeEnd;

    public TodoRepeatTypeListActivity(){
        rangeStart = 15;
        rangeEnd = 21;
    }

    @Override
    public TodoAddTaskContract.Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    public TodoAddTaskContract.View2 createView() {
        return asView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_add_list;
    }

    @Override
    protected void initTitle() {
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("重复");
    }

    @Override
    protected void initView() {
        repeatType = getIntent().getIntExtra("repeatType",0);
        // mPresenter must already be set when initView runs. The names must be loaded before
        // setupList, because the adapter is built from this list.
        repeatTypeNames = mPresenter.getTimeOptions(rangeStart,rangeEnd);
        setupList();
    }


    private void setupList() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRv.setLayoutManager(manager);
        adapter = new IconSelectAdapter(getContext(), repeatTypeNames, R.layout.todo_list_add_item);
        mListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // 将所选重复类型回传给添加任务页面
                EventBus.getDefault().post(new EventBusBean(EventBusBean.ADD_TX_TASK_REPEAT_UPDATE, (position+rangeStart)));

                finish();
            }
        });

        // Converts the type to a row index, e.g. repeatType 18 selects row 18 - 15 = 3. A missing
        // extra leaves repeatType at 0, so -15 is passed.
        adapter.setSelectedIndex(repeatType-rangeStart);
    }

    public TodoAddTaskContract.Presenter createPresenter() {
        return new TodoAddTaskPresenter();
    }

    public TodoAddTaskContract.View2 asView() {
        return this;
    }
}
