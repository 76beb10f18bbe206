package shark.com.module_todo.adapter;

import android.content.Context;

import java.util.List;

import shark.com.module_todo.R;

public class ListSelectAdapter extends com.yuyh.a.a.a_2<String> {
    /**
     * Row 0 is selected until setSelectedIndex is called.
     */
    private int selectedIndex = 0;

    public ListSelectAdapter(Context context, List<String> data, int... layoutIds) {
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
     * Does not refresh the list; the caller must trigger a rebind for the icons to change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
