/*
 * Binds strings to rows that show a title and an icon, and gives one row the selected drawable.
 * The first row starts selected.
 */
package shark.com.module_todo.adapter;

import android.content.Context;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import shark.com.module_todo.R;

public class IconSelectAdapter extends EasyRVAdapter<String> {
    /**
     * Starts at 0; a value outside the list marks no row.
     */
    private int selectedIndex = 0;

    public IconSelectAdapter(Context context, List<String> data, int... layoutIds) {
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
     * Only stores the index; rows show the change after the caller notifies the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
