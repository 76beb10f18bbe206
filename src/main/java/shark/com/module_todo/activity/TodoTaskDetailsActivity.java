package shark.com.module_todo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import shark.com.component_base.base.BaseEvent;
import shark.com.component_base.base.mvp.inter.IPresenter;
import shark.com.component_base.base.mvp.inter.IView;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.UmengAnalytics;
import shark.com.component_data.base.todoBaseVpActivity;
import shark.com.component_data.bean.EventBusBean;
import shark.com.component_data.bean.RemindBean;
import shark.com.module_todo.R;
import shark.com.module_todo.contract.TodoAddTaskContract;
import shark.com.module_todo.data.RemindDatas;
import shark.com.module_todo.presenter.TodoAddTaskPresenter;
import shark.com.module_todo.widget.DelRepeatDialog;

@Route(path = "/main/taskdetailsactivity")
public class TodoTaskDetailsActivity extends todoBaseVpActivity implements View.OnClickListener, TodoAddTaskContract.View2 {
    @BindView(R.id.rcAbl)
    AppBarLayout mRcAbl;
    @BindView(R.id.rc_toolbar)
    Toolbar mRcTitleTb;
    @BindView(R.id.rc_titleTv)
    TextView mRcTitleTv;
    @BindView(R.id.txAbl)
    AppBarLayout mTxAbl;
    @BindView(R.id.tx_toolbar)
    Toolbar mTxTitleTb;
    @BindView(R.id.tx_titleTv)
    TextView mTxTitleTv;
    @BindView(R.id.todoDetailsModifyTv)
    TextView mModifyTv;
    @BindView(R.id.todoDetailsDeleteTv)
    TextView mDeleteTv;
    @BindView(R.id.todoDetailsTitleTv)
    TextView mDetailsTitleTv;
    @BindView(R.id.detailsStartTimeTv)
    TextView mDetailsStartTimeTv;
    @BindView(R.id.detailsEndTimeTv)
    TextView mDetailsEndTimeTv;
    @BindView(R.id.detailsRemindTypeTv)
    TextView mDetailsRemindTypeTv;
    @BindView(R.id.detailsRemarkTv)
    TextView mDetailsRemarkTv;

    @BindView(R.id.detailsRepeatTv)
    TextView mDetailsRepeatTv;
    @BindView(R.id.detailsRingLayout)
    RelativeLayout mDetailsRingLayout;
    @BindView(R.id.detailsRemarksLayout)
    RelativeLayout mDetailsRemarksLayout;
    @BindView(R.id.details_date_icon)
    ImageView mDetails_date_icon;


    /**
     * The item currently shown; every click handler and refreshDetails read it, and onEvent
     * replaces it. It is null only when loading failed, in which case initTitle finishes the
     * activity.
     */
    private RemindBean remindBean;

    private String[] typeNames;

    @Override
    public IView createView() {
        // The activity itself serves as the MVP view.
        return getMvpView();
    }

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.todo_activity_taskdetails;
    }

    @Override
    protected void initTitle() {
        // A nonzero jumpId takes priority over the serialized extra. 0 is the default getIntExtra
        // returns when "jumpId" is absent, so 0 means no id was passed.
        int jumpId = getJumpId();
        if (jumpId != 0) {
            remindBean = RemindDatas.getInstance().getRemindById(jumpId);
        } else {
            remindBean = (RemindBean) getIntent().getSerializableExtra("remind_to_details");
        }
        // Neither lookup produced a bean. The return skips the toolbar setup below, which would
        // call getRemindType() on null.
        if (remindBean == null) {
            finish();
            return;
        }
        // Types 1 and 2 each show one app bar and hide the other, make it the action bar, and
        // choose the status bar style, date icon and title background. Any other type leaves both
        // bars as the layout has them, but setUpToolBar still runs.
        if (remindBean.getRemindType() == 1) {
            visible(mRcAbl);
            gone(mTxAbl);
            setSupportActionBar(mRcTitleTb);
            setRcImmeriveStatuBar();
            mDetails_date_icon.setImageResource(R.drawable.ic_schedule);
            mDetailsTitleTv.setBackgroundColor(getResources().getColor(R.color.todo_item_schedule_content_bg_normal));
        } else if (remindBean.getRemindType() == 2) {
            visible(mTxAbl);
            gone(mRcAbl);
            setSupportActionBar(mTxTitleTb);
            setDarkImmeriveStatuBar();
            mDetails_date_icon.setImageResource(R.drawable.ic_remind);
            mDetailsTitleTv.setBackgroundColor(getResources().getColor(R.color.todo_item_remind_content_bg_normal));
        }
        setUpToolBar(true);
    }

    @Override
    protected void initView() {
        // Loaded before refreshDetails is called on the next lines, because refreshDetails indexes
        // into it.
        typeNames = getContext().getResources().getStringArray(R.array.todoAddTypeList);
        mModifyTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);

        refreshDetails();
    }

    private int getJumpId() {
        // Returns 0 when the extra is missing, which initTitle treats as no id.
        return getIntent().getIntExtra("jumpId", 0);
    }

    public TodoAddTaskContract.Presenter newPresenter() {
        return new TodoAddTaskPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.todoDetailsModifyTv:
                UmengAnalytics.logEvent("clickEditButton", "详情页点击编辑");
                // The edit screen receives the same bean under the same "remind_to_details" key
                // that initTitle reads.
                Intent mIntent = new Intent(mActivity, AddModifyActivity.class);
                mIntent.putExtra("remind_to_details", remindBean);
                startActivity(mIntent);
                break;
            case R.id.todoDetailsDeleteTv:
                UmengAnalytics.logEvent("clickDeteleButton", "详情页点击删除");
                // The threshold 15 is the same one refreshDetails uses to show the repeat line.
                // Items with a repeat type above 15 get the two-option repeat dialog; all others
                // get a plain confirmation.
                if (remindBean != null && remindBean.getRepeatType() > 15) {
                    showDeleteRepeatDialog();
                } else {
                    showDeleteConfirmDialog();
                }
                break;
            case R.id.titleRightTv:// 分享
                // Passes the current bean under the same extra key used by the edit screen.
                Intent shareIntent = new Intent(mActivity, DetailsShareActivity.class);
                shareIntent.putExtra("remind_to_details", remindBean);
                startActivity(shareIntent);
                break;
        }
    }

    /**
     * 删除重复提醒
     */
    private void showDeleteRepeatDialog() {
        // The label stays empty when the type is neither 1 nor 2, so the dialog texts then hold
        // only their fixed words. It is copied to a final local because the anonymous listener
        // cannot capture a reassigned variable.
        String typeLabel = "";// 日程还是提醒
        if (remindBean.getRemindType() == 1) {
            typeLabel = "日程";
        } else if (remindBean.getRemindType() == 2) {
            typeLabel = "提醒";
        }
        final String  finalTypeLabel= typeLabel;

        DelRepeatDialog.newInstance().showWithOptions(
                getSupportFragmentManager(),
                "此" + typeLabel + "为重复" + typeLabel,
                "仅删除此" + typeLabel,
                "删除所有将来" + typeLabel,
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is compared with the view ids R.id.bottom_type1 and bottom_type2,
                        // not with DialogInterface button constants. The dialog is dismissed for
                        // any value, including unmatched ones.
                        if (which == R.id.bottom_type1) {// 仅删除此日程
                            UmengAnalytics.logEvent("clickDeteleButton", "仅删除此" + finalTypeLabel);
                            // A repeating item is removed by setting delRepeatType (1 for the
                            // first option, 2 for the second) and passing the bean to deleteRepeat,
                            // not deleteTask.
                            remindBean.setDelRepeatType(1);
                            ((TodoAddTaskContract.Presenter) mPresenter).deleteRepeat(remindBean);
                        } else if (which == R.id.bottom_type2) {// 删除所有将来日程
                            UmengAnalytics.logEvent("clickDeteleButton", "删除所有将来" + finalTypeLabel);
                            remindBean.setDelRepeatType(2);
                            ((TodoAddTaskContract.Presenter) mPresenter).deleteRepeat(remindBean);
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 删除再次确定
     */
    private void showDeleteConfirmDialog() {
        String typeLabel = "";// 日程还是提醒
        if (remindBean.getRemindType() == 1) {
            typeLabel = "日程";
        } else if (remindBean.getRemindType() == 2) {
            typeLabel = "提醒";
        }
        final String finalTypeLabel = typeLabel;
        AlertDialog mDialog = new AlertDialog.Builder(getContext())
                .setMessage("确定要删除此" + typeLabel + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A non-repeating item is removed through deleteTask, using its uuid,
                        // onlyId, client uuid, repeat type and start time.
                        UmengAnalytics.logEvent("clickDeteleButton", finalTypeLabel + "_不重复");
                        ((TodoAddTaskContract.Presenter) mPresenter).deleteTask(remindBean.getUuid(), remindBean.getOnlyId(), remindBean.getClient_uuid(), remindBean.getRepeatType(), remindBean.getStartTime());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // AlertDialog buttons exist only once the dialog is shown; getButton before show() returns
        // null, so the recoloring must follow this call.
        mDialog.show();
        Button negativeButton = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.main_color));
        Button positiveButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 更新详情
     */
    private void refreshDetails() {
        // Nothing is drawn while remindBean is null.
        if (remindBean != null) {
            mDetailsTitleTv.setText(remindBean.getRemindTitle());
            if (remindBean.getRemindType() == 1) {  //日程
                mDetailsTitleTv.setTextColor(getResources().getColor(R.color.titlebar_title_color));
                mModifyTv.setTextColor(getResources().getColor(R.color.titlebar_title_color));
                mModifyTv.setBackgroundResource(R.drawable.item_details_bottom_yellow_selector);

                String formatType;
                // all_day == 1 drops hour and minute from every date shown for type 1.
                if (remindBean.getAll_day() == 1) {
                    formatType = "yyyy-MM-dd EE";
                } else {
                    formatType = "yyyy-MM-dd EE HH:mm";
                }

                // When the many-days tips is non-empty, getManyDaysStartTime() is used in place of
                // getStartTime() for the same-day test and for the start label.
                long showDate = remindBean.getManyDaysTips().equals("") ? remindBean.getStartTime() : remindBean.getManyDaysStartTime();
                // Example: a timed item from 09:00 to 10:00 on one day shows a single line,
                // "yyyy-MM-dd EE 09:00 - 10:00", and hides the end view. If the end falls on a
                // later day, separate start and end lines appear, both in the full format.
                if (DateUtil.isSameDay(showDate, remindBean.getEndTime())) {
                    gone(mDetailsEndTimeTv);
                    if (remindBean.getAll_day() == 1) {//全天
                        mDetailsStartTimeTv.setText(DateUtil.formatTime(showDate, formatType));
                    } else {
                        mDetailsStartTimeTv.setText(DateUtil.formatTime(showDate, formatType) + " - " + DateUtil.formatTime(remindBean.getEndTime(), "HH:mm"));
                    }
                } else {
                    visible(mDetailsEndTimeTv);
                    String startLabel = remindBean.getManyDaysTips().equals("") ? "开始：" + DateUtil.formatTime(remindBean.getStartTime(), formatType) : "开始：" + DateUtil.formatTime(remindBean.getManyDaysStartTime(), formatType);
                    mDetailsStartTimeTv.setText(startLabel);
                    mDetailsEndTimeTv.setText("结束：" + DateUtil.formatTime(remindBean.getEndTime(), formatType));
                }
                visible(mDetailsRingLayout);
                // Value 1 hides the ring row; any other value indexes typeNames for its label. The
                // row is made visible first so that a bean swapped in by onEvent resets a row
                // hidden earlier.
                if (remindBean.getRcRemindType() == 1) {// 不提醒
                    gone(mDetailsRingLayout);
                } else {
                    mDetailsRemindTypeTv.setText(typeNames[remindBean.getRcRemindType()]);
                }

            } else if (remindBean.getRemindType() == 2) {  //提醒

                // Type 2 shows only the start time with hour and minute; the end-time and ring
                // rows are hidden.
                gone(mDetailsEndTimeTv);
                gone(mDetailsRingLayout);

                mDetailsTitleTv.setTextColor(getResources().getColor(R.color.titlebar_dark_title_color));
                mModifyTv.setTextColor(getResources().getColor(R.color.titlebar_dark_title_color));
                mModifyTv.setBackgroundResource(R.drawable.item_details_bottom_blue_selector);

                mDetailsStartTimeTv.setText(DateUtil.formatTime(remindBean.getStartTime(), "yyyy-MM-dd EE HH:mm"));
            }
            //备注
            String remindRemark = remindBean.getRemindRemark();
            // A null or empty remark hides the whole remarks row rather than showing an empty one.
            if (remindRemark == null || remindRemark.length() == 0) {
                gone(mDetailsRemarksLayout);
            } else {
                visible(mDetailsRemarksLayout);
                mDetailsRemarkTv.setText(remindBean.getRemindRemark());
            }
            //重复
            int repeatType = remindBean.getRepeatType();
            long stopTime = remindBean.getStopRepeatTime();
            // Only repeat types above 15 show the repeat line, labelled typeNames[repeatType]. A
            // positive stop time appends the stop date formatted as yyyy-MM-dd. Otherwise the line
            // is hidden and cleared so that text from a previous bean does not linger.
            if (repeatType > 15) {
                String stopText = "";
                if (stopTime > 0) {
                    String stopTimeStr = DateUtil.formatTime(stopTime, "yyyy-MM-dd");
                    stopText = "，到" + stopTimeStr + "结束";
                }
                mDetailsRepeatTv.setVisibility(View.VISIBLE);
                mDetailsRepeatTv.setText(typeNames[repeatType] + "重复" + stopText);
            } else {
                mDetailsRepeatTv.setVisibility(View.GONE);
                mDetailsRepeatTv.setText("");
            }
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // The base class handles the event first.
        super.onEvent(event);
        int type = event.getType();
        // Both event types carry either a single updated bean in obj, which replaces the shown one
        // outright, or a list in obj2, which is searched. obj wins when both are set.
        if (type == EventBusBean.MODIFY_TASK ||
                type == EventBusBean.DETAILS_UPDATE_DATA) {
            //更新
            if (event.getObj() != null) {
                remindBean = (RemindBean) event.getObj();
                refreshDetails();
            } else if (event.getObj2() != null) {
                List<RemindBean> remindList = (List<RemindBean>) event.getObj2();
                if (remindList != null) {
                    for (RemindBean mRemindBean : remindList) {
                        // The list entry is matched on client uuid; the first match replaces the
                        // bean and stops the search. With no match, the screen is left unchanged.
                        if (mRemindBean.getClient_uuid().equals(remindBean.getClient_uuid())) {
                            remindBean = mRemindBean;
                            refreshDetails();
                            break;
                        }
                    }
                }
            }
        }
    }

    public TodoAddTaskContract.View2 getMvpView() {
        // Returns the activity as its own contract view.
        return this;
    }

}
