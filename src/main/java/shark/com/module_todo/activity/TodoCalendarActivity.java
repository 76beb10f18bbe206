/*
 * Hosts the calendar fragment under a toolbar whose title shows the current month and whose right
 * button reads "今天". All exchange with the fragment runs over EventBus. A title update event
 * changes the month text, and tapping the right button posts a go-to-today event. Tapping the
 * title opens a date picker, and the chosen date is posted as a task update event.
 */
package shark.com.module_todo.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.DateUtil;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoContract;
import shark.com.module_todo.fragment.CalendarFragment;
import shark.com.module_todo.presenter.TodoPresenter;
import shark.com.module_todo.widget.DatePickerDialog;

@Route(path = "/main/calendaractivity")
public class TodoCalendarActivity extends todoBaseVpActivity implements View.OnClickListener,TodoContract.View2 {

    @BindView(R.id.tb_toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.titleArrowTv)
    TextView mTitleTv;
    @BindView(R.id.titleRightTv)
    TextView mtitleRightTv;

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
        return R.layout.base_activity_fragment;
    }

    @Override
    protected void initTitle() {
        visible(mtitleRightTv,mTitleTv);
        setSupportActionBar(mTitleTb);
        setUpToolBar(true);
        mTitleTv.setText("日历");
        // The title and the right button share this activity as their click listener; onClick
        // tells them apart by view id.
        mTitleTv.setOnClickListener(this);
        mtitleRightTv.setText("今天");
        mtitleRightTv.setBackgroundColor(getResources().getColor(R.color.titlebar_bg));
        mtitleRightTv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,
                        (CalendarFragment.newInstance()),
                        "calendar")
                .commit();
    }

    public TodoContract.Presenter createPresenter() {
        return new TodoPresenter(getContext());
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Other event types are handled only by the base class. For this type the payload is cast
        // to String, so the sender must put the month text in obj.
        if(event.getType() == EventBusBean.CALENDAR_UPDATE_TITLE){//更新标题y月
            String monthText = (String) event.getObj();
            mTitleTv.setText(monthText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titleRightTv) {//返回今天
            EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_GOTO_TODAY,null));
        } else if (id == R.id.titleArrowTv) {
            showDatePicker();
        }
    }
    private void showDatePicker() {
        // The picker starts from the month parsed out of the title text, which must follow the
        // pattern "yyyy年MM月".
        long date = DateUtil.parseTime(mTitleTv.getText().toString(), "yyyy年MM月");
        DatePickerDialog pickerDialog = DatePickerDialog.newInstance();
        pickerDialog.showDialog(this.getSupportFragmentManager(), new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long millseconds) {
                // The chosen time goes out as a task update event with an extra true flag; this
                // activity does not act on the choice itself.
                EventBus.getDefault().post(new EventBusBean(EventBusBean.CALENDAR_UPDATE_TASK,millseconds,true));
            }
        },date);
    }


    @Override
    public void loadAllRecords(String accountUuid,boolean skipAdapterUpdate) {

    }


    public TodoContract.View2 asView() {
        return this;
    }
}
