/*
 * Sticky-header list that scrolls itself to a reminder chosen by calendar day, day index or client
 * uuid. Each scroll method sorts the given reminders in place and takes the first position that
 * matches, falling back to 0. It then posts setSelection so the jump runs on a later pass of the
 * UI message queue rather than during the call. A null or empty list does nothing.
 */
package shark.com.module_todo.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.bean.RemindBean;

public class AgendaListView extends StickyListHeadersListView {


    public AgendaListView(Context context) {
        super(context);
    }

    public AgendaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgendaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Matches by calendar day: the first sorted reminder whose start time falls on the same day as
     * calendar wins.
     */
    public void scrollToTime(Calendar calendar, List<RemindBean> reminders) {
        final int  position;
        if(reminders!=null&&reminders.size()>0){
            List<RemindBean> remindBeanList = sortReminders(reminders);
            // Stays 0 when nothing matches, so the list jumps to its first row.
            int tempPosition = 0;
            for (int i = 0; i < remindBeanList.size(); i++) {
                if(DateUtil.isSameDay(calendar.getTimeInMillis(),remindBeanList.get(i).getStartTime())){
                    tempPosition = i;
                    break;
                }
            }
            // The Runnable can only capture a final variable, which is why the loop works on
            // tempPosition and copies it here.
            position = tempPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("--ss-- goto scrollToCurrentDate:"+position);
                    setSelection(position);
                }
            });
        }
    }

    public void scrollToDayIndex(String onlyId, List<RemindBean> reminders) {
        final int  position;
        if(reminders!=null&&reminders.size()>0){
            List<RemindBean> remindBeanList = sortReminders(reminders);
            int tempPosition = 0;
            for (int i = 0; i < remindBeanList.size(); i++) {
                // The numeric day index is compared as text, so onlyId must be its plain decimal
                // form; for example, index 42 matches only "42".
                String startDayIndexStr = "" + remindBeanList.get(i).getStartDayIndex();
                if(startDayIndexStr.equals(onlyId)){
                    tempPosition = i;
                    break;
                }
            }
            position = tempPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("--ss-- goto scrollToCurrentDate onlyId 指定:"+position);
                    setSelection(position);
                }
            });
        }
    }

    public void scrollToClientUuid(String clintUuid, List<RemindBean> reminders) {
        final int  position;
        if(reminders!=null&&reminders.size()>0){
            List<RemindBean> remindBeanList = sortReminders(reminders);
            int tempPosition = 0;
            for (int i = 0; i < remindBeanList.size(); i++) {
                // getClient_uuid is called on each reminder before equals, so every reminder
                // scanned must carry a non-null client uuid.
                if(remindBeanList.get(i).getClient_uuid().equals(clintUuid)){
                    LogUtil.log("--ss-- goto scrollToCurrentDate clintUuid 指定:"+remindBeanList.get(i).getStart_time());
                    tempPosition = i;
                    break;
                }
            }
            position = tempPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("--ss-- goto scrollToCurrentDate clintUuid 指定:"+position);
                    setSelection(position);
                }
            });
        }
    }

    /**
     * Sorts by RemindBean's natural ordering, so RemindBean must be Comparable or the sort throws
     * ClassCastException. The sorted array is then written back into the caller's list, which must
     * support clear and addAll and is left reordered.
     */
    private List<RemindBean> sortReminders(List<RemindBean> reminders) {
        Object[] objectList = reminders.toArray();
        List remindBeanList = Arrays.asList(objectList);
        Collections.sort(remindBeanList);
        reminders.clear();
        reminders.addAll(remindBeanList);
        return reminders;
    }
}
