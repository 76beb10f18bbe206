/*
 * Binds strings to time-gap rows, where two values act as markers and are not shown as text.
 */
package shark.com.module_todo.adapter;

import android.content.Context;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import shark.com.module_todo.R;

public class TimeGapAdapter extends EasyRVAdapter<String> {
    public TimeGapAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, String item) {
        // "999" gives a shaded row with the delete icon and no text. "-1" gives a shaded row with
        // neither. Any other string is shown as text on a white row.
        if(item.equals("999")){
            holder.setBackgroundColor(R.id.rl_calculator_layout, mContext.getResources().getColor(R.color.select_time_gap_bg));
            holder.setVisible(R.id.todo_item_select_time_tip,false);
            holder.setVisible(R.id.timeDelettIv,true);
        }else if(item.equals("-1")){
            holder.setVisible(R.id.timeDelettIv,false);
            holder.setVisible(R.id.todo_item_select_time_tip,false);
            holder.setBackgroundColor(R.id.rl_calculator_layout, mContext.getResources().getColor(R.color.select_time_gap_bg));
        }else{
            holder.setBackgroundColor(R.id.rl_calculator_layout, mContext.getResources().getColor(android.R.color.white));
            holder.setVisible(R.id.timeDelettIv,false);
            holder.setVisible(R.id.todo_item_select_time_tip,true);
            holder.setText(R.id.todo_item_select_time_tip,item);
        }
    }
}
