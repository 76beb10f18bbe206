/*
 * Binds RemindBean items to one row layout that holds several sections, and shows only the section
 * that fits each item's remind type. Negative types are header-style rows: -1 is a lunar date with
 * its weekday, -4 a titled date and -3 a create entry. Types 0 and above are event cards whose
 * background, icon, time text, repeat note and remark depend on the type. addAll first flags,
 * among the incoming items, the last one that started within the past 24 hours, and that flag
 * controls the time-line marker in both kinds of row.
 */
package shark.com.module_todo.adapter;

import android.content.Context;
import android.view.View;

import com.jeek.calendar.widget.calendar.LunarConverter;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import shark.com.component_base.repeat.RepeatDescriber;
import shark.com.component_base.repeat.RepeatRule;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;

/**
 * 适配器
 */

public class RemindAdapter extends EasyRVAdapter<RemindBean> implements IntentKV {

    /**
     * One instance is shared by all rows and parsed again for each row before it is described.
     */
    private RepeatRule repeatRule;
    /**
     * Indexed directly by the bean's repeat type, and used only when that type is above 15.
     */
    private String repeatTypeNames[];

    public RemindAdapter(Context context, List<RemindBean> data, int... layoutIds) {
        super(context, data, layoutIds);
        repeatTypeNames=context.getResources().getStringArray(R.array.todoAddTypeList);
        repeatRule = new RepeatRule();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, RemindBean item) {
        // Rows are recycled, so every section is hidden first and only the one this item needs is
        // shown again.
        holder.setVisible(R.id.todo_date_item, View.GONE)
                .setVisible(R.id.todo_remind_item, View.GONE)
                .setVisible(R.id.todo_week, View.GONE)
                .setVisible(R.id.todo_create_item,View.GONE); //默认全部隐藏

        if (item.getRemindType() < 0) // 显示日期类型
        {
            holder.setVisible(R.id.todo_date_item, View.VISIBLE);
            // Lunar header: the month number and day name come from converting the start time to
            // the lunar calendar.
            if (item.getRemindType() == -1){
                holder.setVisible(R.id.todo_week,View.VISIBLE);
                // 显示农历月、日
                LunarConverter.LunarDate lunarDate = LunarConverter.toLunar(new LunarConverter.SolarDate(item.getStart_time()));

                holder.setText(R.id.todo_title, "农历 "+ lunarDate.getMonth() + "月" + LunarConverter.getDayName(lunarDate.day));
                // A start date that reads as today is drawn in black with the today tip shown; any
                // other day is drawn in grey.
                if (DateUtil.getRelativeDayName(item.getStartTime()).equals("今天")) {
                    holder.setVisible(R.id.todoTodayTips,View.VISIBLE);
                    holder.setTextColor(R.id.todo_week,mContext.getResources().getColor(R.color.common_black_text_color));
                    holder.setTextColor(R.id.todo_title, mContext.getResources().getColor(R.color.common_black_text_color));
                }
                else {
                    holder.setVisible(R.id.todoTodayTips,View.GONE);
                    holder.setTextColor(R.id.todo_week,mContext.getResources().getColor(R.color.todolist_gray_font_color));
                    holder.setTextColor(R.id.todo_title, mContext.getResources().getColor(R.color.todolist_gray_font_color));
                }
                holder.setText(R.id.todo_week, DateUtil.getChineseWeekday(item.getStartTime()));
            } else if (item.getRemindType() == -4){
                // Titled date header: today is coloured the same way, but the weekday keeps its
                // space while invisible and the today tip is hidden.
                if (DateUtil.getRelativeDayName(item.getStartTime()).equals("今天"))
                    holder.setTextColor(R.id.todo_title, mContext.getResources().getColor(R.color.common_black_text_color));
                else
                    holder.setTextColor(R.id.todo_title, mContext.getResources().getColor(R.color.todolist_gray_font_color));
                holder.setVisible(R.id.todo_week, View.INVISIBLE)
                        .setVisible(R.id.todoTodayTips,View.GONE);
                holder.setText(R.id.todo_title, item.getRemindTitle());
            } else if (item.getRemindType() == -3){ //添加类型
                // The create entry takes the place of the date section entirely.
                holder.setVisible(R.id.todo_create_item, View.VISIBLE).setVisible(R.id.todo_date_item, View.GONE);

            }
            // 时间轴
            holder.setVisible(R.id.dateTimeLineLl,item.isTimeLine()?View.VISIBLE:View.GONE);
        } else { // 显示提醒、重复

            // -- 显示标题，添加标记，内容

            boolean todoAllDay=true;
            holder.setVisible(R.id.todo_remind_item, View.VISIBLE);

            // The weekday slot is kept invisible so that it still holds its width.
            holder.setVisible(R.id.remindTimeLineLl, item.isTimeLine()?View.VISIBLE:View.GONE)
                .setVisible(R.id.todo_remind_week, View.INVISIBLE);

            //显示名称
            if (item.getRemindType() == 3) {
                // Repayment title, for example repay type 1 with title "X" and number "1234" gives
                // 信用卡还款 (X | 尾号1234). A number of any other length drops the tail part, and a
                // repay type outside 1 to 3 leaves the prefix empty.
                String itemTitle = "";
                String repayType = "";
                int paymentType = item.getRepayType();
                switch (paymentType) {
                    case 1:
                        repayType = "信用卡";
                        break;
                    case 2:
                        repayType = "贷款";
                        break;
                    case 3:
                        repayType = "其他";
                        break;

                }
                if (item.getRepayNum() != null && item.getRepayNum().length() == 4) {
                    itemTitle = repayType + "还款 (" + item.getRemindTitle() + " | 尾号" + item.getRepayNum() + ")";
                } else {
                    itemTitle = repayType + "还款 (" + item.getRemindTitle() + ")";
                }
                holder.setText(R.id.todo_item_content, itemTitle);
            } else {
                holder.setText(R.id.todo_item_content, item.getRemindTitle());
            }

            // -- 显示添加信息
            if (item.getRemindType() == 1) // 日程
            {
                // A non-empty many-days tip takes precedence; otherwise the range is built from
                // start and end, and treated as all-day only when all_day is 1.
                String timeRange = item.getManyDaysTips();
                if(timeRange.equals(""))
                    timeRange =DateUtil.formatDateRange(item.getStartTime(),item.getEndTime(),item.getAll_day()==1? todoAllDay :false);

                holder.setBackgroundColorRes(R.id.todo_item_content_bg,R.color.todolist_schedule_bg)
                        .setImageResource(R.id.todo_item_type_ic,R.drawable.ic_schedule)
                        .setText(R.id.todo_item_time,timeRange);
            }else if(item.getRemindType() == 2){

                // Reminders show only the start clock time, for example 14:05.
                holder.setBackgroundColorRes(R.id.todo_item_content_bg,R.color.todolist_remind_bg)
                        .setImageResource(R.id.todo_item_type_ic,R.drawable.ic_remind)
                        .setText(R.id.todo_item_time, DateUtil.formatTime(item.getStartTime(),"HH:mm"));
            }else if (item.getRemindType() == 3) {
                // Repayments always read as all-day.
                holder.setBackgroundColorRes(R.id.todo_item_content_bg,R.color.todolist_schedule_bg);
                holder.setImageResource(R.id.todo_item_type_ic,R.drawable.ic_bank);
                holder.setText(R.id.todo_item_time,"全天");
            } else if (item.getRemindType()==4) {

                // Formats its time the same way as type 1, but on the reminder background.
                String timeRange=item.getManyDaysTips();
                if(timeRange.equals(""))
                    timeRange =DateUtil.formatDateRange(item.getStartTime(),item.getEndTime(),item.getAll_day()==1? todoAllDay :false);

                holder.setBackgroundColorRes(R.id.todo_item_content_bg,R.color.todolist_remind_bg);
                holder.setImageResource(R.id.todo_item_type_ic,R.drawable.ic_schedule);
                holder.setText(R.id.todo_item_time,timeRange);

                // A non-empty sysRule is parsed into the shared rule and described as the repeat
                // note; otherwise the note is hidden.
                if (item.getSysRule()!=null && !item.getSysRule().equals("")) {
                    repeatRule.parse(item.getSysRule());
                    holder.setVisible(R.id.todo_item_repeat,View.VISIBLE)
                            .setText(R.id.todo_item_repeat,"（"+RepeatDescriber.formatRepeat(mContext,repeatRule,false)+"重复）");
                }else
                    holder.setVisible(R.id.todo_item_repeat,View.GONE);
            }

            int repeatType=item.getRepeatType();
            // Repeat types above 15 are looked up in repeatTypeNames and replace the note set for
            // type 4. At 15 or below the note is hidden, except for type 4, which keeps its
            // rule-based note.
            if (repeatType > 15) {  //显示重复类型
                holder.setVisible(R.id.todo_item_repeat, View.VISIBLE)
                      .setText(R.id.todo_item_repeat,"（"+repeatTypeNames[repeatType]+"重复）");
            }else if (item.getRemindType()!=4) { //非节日时，不显示重复
                holder.setVisible(R.id.todo_item_repeat, View.GONE);
            }

            // -- 显示备注
            String remark=item.getRemindRemark();
            // The remark is shown only when it is non-empty.
            if (remark!=null && remark.length() > 0){
                holder.setVisible(R.id.todo_item_remark,View.VISIBLE)
                        .setText(R.id.todo_item_remark,remark);

            }else{
                holder.setVisible(R.id.todo_item_remark,View.GONE);
            }

        }
    }

    @Override
    public boolean addAll(List<RemindBean> list) {
        // Time-line flags are set on the incoming list before it is handed to the base adapter, so
        // the rows bound later can read them.
        updateTimeLine(list);
        return super.addAll(list);
    }

    /**
     * Clears every item's flag, then flags only the last item, in list order, that started within
     * the past 24 hours. For example, with items that started 30 h, 5 h and 1 h ago, the 1 h one
     * is flagged.
     */
    private void updateTimeLine(List<RemindBean> list) {
        if(list!=null && list.size()>0){
            long curTime=System.currentTimeMillis();
            boolean isTime=false;
            int curIndex=0;
            for(int i=0;i<list.size();i++){
                list.get(i).setTimeLine(false);
                long timeDiff=curTime-list.get(i).getStartTime();
                // The window is (0, 86,400,000] ms, so future starts and a start at exactly now
                // never qualify. Each later match overwrites curIndex.
                if(timeDiff >0 && timeDiff<=24*60*60*1000){
                    isTime=true;
                    curIndex=i;
                }
            }
            if(isTime){
                list.get(curIndex).setTimeLine(true);
                LogUtil.debug("--ss-- updateTimeLine curIndex:" + curIndex + " name:" + list.get(curIndex).getRemindTitle());
            }
        }
    }
}
