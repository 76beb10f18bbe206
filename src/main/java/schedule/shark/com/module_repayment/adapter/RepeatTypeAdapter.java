/*
 * Lists repeat-type titles and marks one row, chosen by position, with the selected icon; position
 * 0 starts selected.
 */
package schedule.shark.com.module_repayment.adapter;

import android.content.Context;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import schedule.shark.com.module_repayment.R;

/**
 * 重复类型列表：标题加选中/未选中图标
 */
public class RepeatTypeAdapter extends EasyRVAdapter<String> {

    private int selectedPosition = 0;

    public RepeatTypeAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, String item) {
        holder.setText(R.id.addListTitleTv, item);
        if (selectedPosition == position) {
            holder.setImageResource(R.id.addListIconIv, R.drawable.ic_list_btn_selected);
        } else {
            holder.setImageResource(R.id.addListIconIv, R.drawable.ic_list_btn);
        }
    }

    /**
     * Changes only the stored index; rows show the new icon only after the caller notifies the
     * adapter, and a value outside the list leaves every row unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
