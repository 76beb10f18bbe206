/*
 * Binds a list of RemindBean reminders into a sticky-header list. Rows with a negative remind type
 * are drawn as date rows: a lunar date, an empty-day prompt, or a dated title. All other rows are
 * drawn as reminder cards with an icon, time, repeat text and remark. setItems copies and sorts
 * the input, then a background pass marks the first row of each day run as a header and flags the
 * most recently started row for the timeline. A refresh on the main thread follows. getHeaderId
 * groups rows by start day index, so header flags and sticky headers follow the same runs, and
 * clicks reach an OnTodoActionListener with the row position and a type code.
 */
package shark.com.module_todo.adapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.LunarConverter;
import com.jeek.calendar.widget.calendar.WorkDayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_base.repeat.RepeatDescriber;
import shark.com.component_base.repeat.RepeatRule;
import shark.com.component_data.bean.RemindBean;
import shark.com.component_data.d_arouter.IntentKV;
import shark.com.module_todo.R;

/**
 * Serves both the row views (getView) and the sticky day headers (getHeaderView, getHeaderId) from
 * the same items list, so a row position means the same item in both.
 */
public class TodoListAdapter extends BaseAdapter implements StickyListHeadersAdapter, IntentKV {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setItems clears it and copies the caller's elements in, so later
     * changes to the caller's list do not show here.
     */
    private List<RemindBean> items;
    private Context context;
    private OnTodoActionListener listener;
    private String[] addTypes;
    /**
     * One parser shared by every row; each repeating row re-parses its own rule into it just
     * before formatting, so it holds no state between rows.
     */
    private RepeatRule ruleHelper;

    public TodoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // Both calls run on the fresh empty list, where sorting leaves nothing to reorder and
        // updateHeaders skips its loop.
        sortItems();
        addTypes = context.getResources().getStringArray(R.array.todoAddTypeList);
        updateHeaders();
        //解析重复规则帮助类
        ruleHelper = new RepeatRule();
    }

    /**
     * The position passed as id is the row index at click time. For onItemClick, type is 0 for a
     * card tap, 1 for a tap on the card's icon, and 2 for a tap on the empty-day prompt row.
     */
    public interface OnTodoActionListener {
        void onItemClick(int id, int type, Object data);

        void onItemLongClick(int id, Object data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null instead of throwing; for a non-empty list an out-of-range
        // position still throws from List.get.
        if (items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item across a setItems call that
        // reorders the list.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodoItemHolder holder;
        // View-holder pattern: lookups run only when a row is first inflated, and recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new TodoItemHolder();
            convertView = inflater.inflate(R.layout.todo_list_item, parent, false);
            holder.dateLayout = convertView.findViewById(R.id.todo_date_item);
            holder.remindLayout = convertView.findViewById(R.id.todo_remind_item);
            holder.remindTimeLine = convertView.findViewById(R.id.remindTimeLineLl);
            holder.dateTimeLine = convertView.findViewById(R.id.dateTimeLineLl);

            holder.contentBg = convertView.findViewById(R.id.todo_item_content_bg);
            holder.timeText = convertView.findViewById(R.id.todo_item_time);
            holder.repeatText = convertView.findViewById(R.id.todo_item_repeat);
            holder.contentText = convertView.findViewById(R.id.todo_item_content);
            holder.remarkText = convertView.findViewById(R.id.todo_item_remark);
            holder.typeIcon = convertView.findViewById(R.id.todo_item_type_ic);

            holder.titleText = convertView.findViewById(R.id.todo_title);
            holder.remindWeekText = convertView.findViewById(R.id.todo_remind_week);
            holder.weekText = convertView.findViewById(R.id.todo_week);
            holder.todayTips = convertView.findViewById(R.id.todoTodayTips);

            convertView.setTag(holder);
        } else {
            holder = (TodoItemHolder) convertView.getTag();
        }

        // A position past the end is clamped to the last item, so a row requested while the list
        // is shrinking draws the last reminder instead of failing.
        if (position >= items.size()) {
            position = items.size() - 1;
        }

        final RemindBean item = items.get(position);

        // Each row layout holds both the date part and the card part; both are hidden first so a
        // recycled view never keeps the part from its previous item.
        holder.dateLayout.setVisibility(View.GONE);
        holder.remindLayout.setVisibility(View.GONE);

        final int remindType = item.getRemindType();
        // Negative remind types mark the date rows (-1, -3, -4 are handled below); zero and above
        // are reminder cards.
        if (item.getRemindType() < 0) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            bindSpecialItem(holder, convertView, item, remindType, position);
        } else {
            holder.remindLayout.setVisibility(View.VISIBLE);
            bindNormalItem(holder, position, convertView, item);
        }
        return convertView;
    }

    /**
     * 绑定特殊的item
     */
    private void bindSpecialItem(TodoItemHolder holder, View convertView, RemindBean item, final int remindType, final int position) {
        //点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty-day prompt row (-3) reports taps, with type 2, and the item is
                // read from the list at tap time rather than captured at bind time.
                if (remindType == -3 && listener != null) {
                    listener.onItemClick(position, 2, items.get(position));
                }
            }
        });
        // A recycled row drops the long press of the reminder it showed before.
        convertView.setOnLongClickListener(null);

        //还原字体颜色
        holder.titleText.setTextColor(context.getResources().getColor(R.color.common_black_text_color));
        // The title colour was just reset because -3 and some -4 rows switch it to gray, and a
        // recycled view would otherwise carry that gray into a -1 row.
        if (remindType == -1) {
            //显示农历日期类型的item
            LunarConverter.LunarDate lunarDate = LunarConverter.toLunar(new LunarConverter.SolarDate(item.getStart_time()));
            // The title is built from the converted lunar month and the converter's day name; the
            // conversion starts from the item's start_time.
            holder.titleText.setText("农历 " + lunarDate.getMonth() + "月" + LunarConverter.getDayName(lunarDate.day));

        } else if (remindType == -3) {
            //显示无提醒特殊日期类型的item
            holder.titleText.setTextColor(context.getResources().getColor(R.color.todolist_gray_font_color));
            holder.titleText.setText("当天无日程，点击创建新日程");

        } else if (remindType == -4) {
            //显示提醒日期类型的item
            if (DateUtil.getRelativeDayName(item.getStartTime()).equals("今天")) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.common_black_text_color));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.todolist_gray_font_color));
            }
            holder.titleText.setText(item.getRemindTitle());
        }

        // Only the first row of a day run (set by updateHeaders) shows the weekday; other rows
        // keep the space with INVISIBLE so the columns stay aligned.
        if (item.isHeader()) {
            holder.weekText.setVisibility(View.VISIBLE);
            if (DateUtil.getRelativeDayName(item.getStartTime()).equals("今天")) {
                // The today marker appears only on a header row whose day is 今天.
                holder.todayTips.setVisibility(View.VISIBLE);
                holder.weekText.setTextColor(context.getResources().getColor(R.color.common_black_text_color));
            } else {
                holder.todayTips.setVisibility(View.GONE);
                holder.weekText.setTextColor(context.getResources().getColor(R.color.todolist_gray_font_color));
            }
            holder.weekText.setText(DateUtil.getChineseWeekday(item.getStartTime()));
        } else {
            holder.todayTips.setVisibility(View.GONE);
            holder.weekText.setVisibility(View.INVISIBLE);
        }

        // The timeline flag comes from updateTimeLine, which sets it on at most one row in the
        // list.
        if (item.isTimeLine()) {
            holder.dateTimeLine.setVisibility(View.VISIBLE);
        } else {
            holder.dateTimeLine.setVisibility(View.GONE);
        }
    }

    private void bindNormalItem(TodoItemHolder holder, final int position, final View convertView, RemindBean item) {
        //普通item点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Card taps report type 0; like the other handlers, they read
                    // items.get(position) when the tap happens.
                    listener.onItemClick(position, 0, items.get(position));
                }
            }
        });

        //普通item长按事件
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position, items.get(position));
                }
                //返回 true 会阻止触发点击事件
                return false;
            }
        });

        //图标点击切换完成状态：只对单日、不重复的日程和提醒，其本身就是保存的那一条
        if (item.getRemindType() <= 2 && item.getRepeatType() <= 15 && item.getManyDaysTips().equals("")) {
            holder.typeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, 1, items.get(position));
                    }
                }
            });
        } else {
            // In Android, setOnClickListener makes a view clickable even with a null listener, so
            // clickable is turned off right after; otherwise the icon would still swallow taps
            // meant for the card.
            holder.typeIcon.setOnClickListener(null);
            holder.typeIcon.setClickable(false);
        }

        if (item.isTimeLine()) {
            holder.remindTimeLine.setVisibility(View.VISIBLE);
        } else {
            holder.remindTimeLine.setVisibility(View.GONE);
        }

        //设置图标
        if (item.getRemindType() == 1) {
            holder.typeIcon.setImageResource(R.drawable.ic_schedule);
        } else if (item.getRemindType() == 3) {
            holder.typeIcon.setImageResource(R.drawable.ic_bank);
        } else if (item.getRemindType() == 4) {
            //重复日程只用日程图标
            holder.typeIcon.setImageResource(R.drawable.ic_schedule);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_remind);
        }

        //显示任务 或 日程 或 全天
        if (item.getRemindType() == 1) {
            holder.contentBg.setBackgroundColor(context.getResources().getColor(R.color.todolist_schedule_bg));
            String tips = item.getManyDaysTips();
            // Multi-day tip text takes precedence; only without it is the start–end range
            // formatted, with all_day == 1 asking formatDateRange for its all-day form.
            if (tips.equals("")) {
                tips = DateUtil.formatDateRange(item.getStartTime(), item.getEndTime(), item.getAll_day() == 1);
            }
            holder.timeText.setText(tips);

        } else if (item.getRemindType() == 2) {
            // Type 2 shows only the start time as hours and minutes, for example 09:30.
            holder.timeText.setText(DateUtil.formatTime(item.getStartTime(), "HH:mm"));
            holder.contentBg.setBackgroundColor(context.getResources().getColor(R.color.todolist_remind_bg));

        } else if (item.getRemindType() == 3) {
            holder.timeText.setText("全天");
            holder.contentBg.setBackgroundColor(context.getResources().getColor(R.color.todolist_schedule_bg));

        } else if (item.getRemindType() == 4) {
            String tips = item.getManyDaysTips();
            if (tips.equals("")) {
                tips = DateUtil.formatDateRange(item.getStartTime(), item.getEndTime(), item.getAll_day() == 1);
            }
            holder.timeText.setText(tips);
            holder.contentBg.setBackgroundColor(context.getResources().getColor(R.color.todolist_remind_bg));

            // A non-empty system rule turns on the repeat label; parse must run before
            // formatRepeat because both use the shared ruleHelper.
            String sysRule = item.getSysRule();
            if (sysRule != null && !sysRule.equals("")) {
                holder.repeatText.setVisibility(View.VISIBLE);
                //解析规则
                ruleHelper.parse(sysRule);
                holder.repeatText.setText("（" + RepeatDescriber.formatRepeat(context, ruleHelper, false) + "重复）");
            } else {
                holder.repeatText.setVisibility(View.GONE);
            }
        }

        //显示内容 XX还款(XXX 尾号XXX)
        if (item.getRemindType() == 3) {
            String repayText;
            String repayType = "";
            int repaymentType = item.getRepayType();
            if (repaymentType == 1) {
                repayType = "信用卡";
            } else if (repaymentType == 2) {
                repayType = "贷款";
            } else if (repaymentType == 3) {
                repayType = "其他";
            }

            String repayNum = item.getRepayNum();
            // The account number is added only when it is exactly four characters. Example: repay
            // type 1, title A and number 1234 give 信用卡还款 (A | 尾号1234), while a null or
            // three-character number gives 信用卡还款 (A).
            if (repayNum != null && repayNum.length() == 4) {
                repayText = repayType + "还款 (" + item.getRemindTitle() + " | 尾号" + item.getRepayNum() + ")";
            } else {
                repayText = repayType + "还款 (" + item.getRemindTitle() + ")";
            }
            holder.contentText.setText(repayText);

        } else {
            holder.contentText.setText(item.getRemindTitle());
        }

        //显示重复类型
        int repeatType = item.getRepeatType();
        // A repeat type above 15 overrides any label set above and shows addTypes[repeatType]. For
        // type 4 rows with a lower repeat type, the label chosen from the system rule is kept; all
        // other rows hide it.
        if (repeatType > 15) {
            //显示创建重复任务
            holder.repeatText.setVisibility(View.VISIBLE);
            holder.repeatText.setText("（" + addTypes[repeatType] + "重复）");
        } else if (item.getRemindType() != 4) {
            //重复张独显示
            holder.repeatText.setVisibility(View.GONE);
        }

        //显示备注
        String remark = item.getRemindRemark();
        // Null and empty remarks both hide the remark line.
        if (remark != null && remark.length() > 0) {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(remark);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }

        // Same header rule as in bindSpecialItem, but for the weekday text inside the card layout.
        if (item.isHeader()) {
            holder.remindWeekText.setVisibility(View.VISIBLE);
            if (DateUtil.getRelativeDayName(item.getStartTime()).equals("今天")) {
                holder.remindWeekText.setTextColor(context.getResources().getColor(R.color.common_black_text_color));
            } else {
                holder.remindWeekText.setTextColor(context.getResources().getColor(R.color.todolist_gray_font_color));
            }
            holder.remindWeekText.setText(DateUtil.getChineseWeekday(item.getStartTime()));
        } else {
            holder.remindWeekText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        HeaderHolder holder;
        // Header views are recycled with their own holder, separate from the row holders.
        if (view == null) {
            holder = new HeaderHolder();
            view = inflater.inflate(R.layout.todo_list_header, viewGroup, false);
            holder.headerTimeText = view.findViewById(R.id.todo_item_header_time);
            holder.workIcon = view.findViewById(R.id.workRectIv);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        final RemindBean item = items.get(position);
        //显示header时间
        String timeName = DateUtil.getRelativeDayName(item.getStartTime());
        if (timeName.equals("今天")) {
            holder.headerTimeText.setTextColor(context.getResources().getColor(R.color.common_black_text_color));
        } else {
            holder.headerTimeText.setTextColor(context.getResources().getColor(R.color.todolist_gray_font_color));
        }
        // The same yyyy-MM-dd string both labels the header and is the key WorkDayHelper uses to
        // classify the day.
        String dateStr = DateUtil.formatTime(item.getStartTime(), "yyyy-MM-dd");
        holder.headerTimeText.setText(String.format("%s %s", dateStr, timeName));

        //显示header上班日和休息日图标
        int dateType = WorkDayHelper.getInstance(context).getDayType(dateStr);
        // 0 hides the icon, 1 shows the rest-day icon and 2 shows the work-day icon.
        if (dateType == 0) {
            //不显示休息和上班图标
            holder.workIcon.setVisibility(View.GONE);

        } else if (dateType == 1) {
            //显示休息日图标
            holder.workIcon.setVisibility(View.VISIBLE);
            holder.workIcon.setImageResource(R.drawable.ic_rest_day);

        } else if (dateType == 2) {
            //显示上班图标
            holder.workIcon.setVisibility(View.VISIBLE);
            holder.workIcon.setImageResource(R.drawable.ic_work_day);
        }

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same start day index share one sticky header, so this id matches the runs
        // that updateHeaders marks.
        return items.get(position).getStartDayIndex();
    }

    class TodoItemHolder {
        LinearLayout dateLayout;
        LinearLayout remindLayout;
        RelativeLayout contentBg;
        LinearLayout remindTimeLine;
        LinearLayout dateTimeLine;
        TextView titleText;
        TextView remindWeekText;
        TextView weekText;
        TextView timeText;
        TextView repeatText;
        TextView contentText;
        TextView remarkText;
        ImageView typeIcon;
        LinearLayout todayTips;
    }

    class HeaderHolder {
        TextView headerTimeText;
        //显示上班图标和休息日图标
        ImageView workIcon;
    }

    public void setListener(OnTodoActionListener listener) {
        this.listener = listener;
    }

    public void setItems(final List<RemindBean> items) {
        this.items.clear();
        this.items.addAll(items);
        sortItems();
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        updateHeaders();
                        updateTimeLine();
                        return "";
                    }
                })
                //指定最后的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        notifyDataSetChanged();
                    }
                });
        notifyDataSetChanged();
    }

    /**
     * Scans all rows, clears every timeline flag, and sets it on the row whose start time is most
     * recent while still in the past and no more than a day ago. If no row qualifies, no row is
     * flagged.
     */
    private void updateTimeLine() {
        if (items != null && items.size() > 0) {
            long now = System.currentTimeMillis();
            // One day in milliseconds, 86,400,000; it starts as the upper bound for age and shrinks
            // to the best age found so far.
            long min = 24 * 60 * 60 * 1000;
            int curIndex = 0;
            boolean findOne = false;

            for (int i = 0; i < items.size(); i++) {
                // Clearing every flag first keeps the timeline on at most one row after a list
                // change.
                items.get(i).setTimeLine(false);
                // age is how long ago the item started; only items that started within the last 24
                // hours (0 < age <= one day) count, and a later item with smaller age replaces the
                // earlier pick. Example: items started 5 h and 2 h ago give age of 18,000,000 and
                // 7,200,000 ms, so the 2 h one gets the timeline.
                long age = now - items.get(i).getStartTime();
                if (age > 0 && age <= min) {
                    //找到最小的age值，记录索引
                    findOne = true;
                    min = age;
                    curIndex = i;
                }
            }

            // Without a qualifying row, curIndex stays 0 and is not used.
            if (findOne) {
                items.get(curIndex).setTimeLine(true);
                LogUtil.log("--ss-- updateTimeLine curIndex:" + curIndex + " name:" + items.get(curIndex).getRemindTitle());
            }
        }
    }


    /**
     * Walks the list in order and marks a row as a header when its start day index differs from
     * the one before it. Example: indices 5, 5, 6 give header flags true, false, true.
     */
    private void updateHeaders() {
        if (items != null && items.size() > 0) {
            //第一个header设置为true
            items.get(0).setHeader(true);
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).getStartDayIndex() == items.get(i - 1).getStartDayIndex()) {
                    items.get(i).setHeader(false);
                } else {
                    items.get(i).setHeader(true);
                }
            }
        }
    }

    /**
     * Sorts by RemindBean's natural ordering; the raw list means each element must be Comparable
     * or Collections.sort throws. The array view is sorted and then copied back into the owned
     * list.
     */
    private void sortItems() {
        Object[] list = items.toArray();
        List objectList = Arrays.asList(list);
        Collections.sort(objectList);
        items.clear();
        items.addAll(objectList);
    }
}
