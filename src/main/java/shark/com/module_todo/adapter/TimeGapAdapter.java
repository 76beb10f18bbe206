package shark.com.module_todo.adapter;

import android.content.Context;

import java.util.List;

import shark.com.module_todo.R;

public class TimeGapAdapter extends com.yuyh.a.a.a_2<String> {
    public TimeGapAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void a(com.yuyh.a.a.b_2 holder, int position, String item) {
        // "999" and "-1" are marker items drawn with the highlight background and no time tip;
        // only "999" shows the delete icon. Any other string is shown as the time tip. Null items
        // are not allowed.
        if(item.equals("999")){
            holder.c(R.id.rl_calculator_layout, a.getResources().getColor(R.color.select_time_gap_bg));
            holder.a(R.id.todo_item_select_time_tip,false);
            holder.a(R.id.timeDelettIv,true);
        }else if(item.equals("-1")){
            holder.a(R.id.timeDelettIv,false);
            holder.a(R.id.todo_item_select_time_tip,false);
            holder.c(R.id.rl_calculator_layout, a.getResources().getColor(R.color.select_time_gap_bg));
        }else{
            holder.a(R.id.timeDelettIv,false);
            holder.a(R.id.todo_item_select_time_tip,true);
            holder.a(R.id.todo_item_select_time_tip,item);
        }
    }
}
