package shark.com.module_todo.adapter;

import android.content.Context;

import java.util.List;

import shark.com.module_todo.R;

public class IconSelectAdapter extends com.yuyh.a.a.a_2<String> {
    /**
     * Same row layout and selection icons as ListSelectAdapter; row 0 starts selected.
     */
    private int selectedIndex = 0;

    public IconSelectAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void a(com.yuyh.a.a.b_2 holder, int position, String item) {
        holder.a(R.id.addListTitleTv, item);
        if (selectedIndex == position) {
            holder.b(R.id.addListIconIv, R.drawable.ic_list_btn_selected);
        } else {
            holder.b(R.id.addListIconIv, R.drawable.ic_list_btn);
        }
    }

    /**
     * Takes effect only on the next bind; this does not refresh rows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
