/*
 * Binds list names to rows with a title and an icon, and draws the row at selectedIndex with the
 * selected drawable.
 */
package shark.com.module_todo.adapter;

import android.content.Context;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import shark.com.module_todo.R;

public class ListSelectAdapter extends EasyRVAdapter<String> {
    /**
     * Defaults to the first row; an index past the end leaves every row unselected.
     */
    private int selectedIndex = 0;

    public ListSelectAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);

    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, String item) {
        holder.setText(R.id.addListTitleTv, item);
        if (selectedIndex == position) {
            holder.setImageResource(R.id.addListIconIv, R.drawable.ic_list_btn_selected);
        } else {
            holder.setImageResource(R.id.addListIconIv, R.drawable.ic_list_btn);
        }
    }


    /**
     * Only updates the field; visible rows keep their old icon until they are rebound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
