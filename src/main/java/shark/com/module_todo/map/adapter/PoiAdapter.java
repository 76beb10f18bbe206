/*
 * Backs a RecyclerView list of map POI results in which at most one row is checked. Each row shows
 * the item title and a subtitle built from province, city, district and snippet. Tapping a row
 * stores its index as selectedPosition, redraws the whole list so only that row's CheckBox stays
 * checked, and then passes the index to the optional OnItemClickListener. setItems swaps the list
 * and clears the selection, so a caller must call setSelectedPosition afterwards if a row should
 * start checked.
 */
package shark.com.module_todo.map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import shark.com.module_todo.R;
import shark.com.module_todo.map.util.OnItemClickListener;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {

    private Context context;
    private List<PoiItem> items;
    /**
     * -1 matches no row index, so no CheckBox is checked until a row is tapped or
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;

    public PoiAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<PoiItem> items) {
        this.items = items;
        // Resets to -1 because an index from the old list would point at an unrelated POI in the
        // new one.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the previously checked row and the new one, since nothing
        // records which row held the old check.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any results arrive.
        return items == null ? 0 : items.size();
    }

    public ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gdmap_item_address_info, viewGroup, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // The index is stored on the row view so the click listener can read which row was tapped
        // at click time.
        holder.itemView.setTag(position);
        PoiItem item = items.get(position);

        if (position == selectedPosition) { //选中
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.titleView.setText(item.getTitle());
        // The parts are joined with no separator, e.g. "Zhejiang", "Hangzhou", "Xihu" and "1 Road"
        // give "ZhejiangHangzhouXihu1 Road"; string concatenation turns a null part into the text
        // "null".
        holder.messageView.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击位置取自 itemView 的 tag
                int position = (int) v.getTag();
                // The selection is updated before the listener runs, so a listener that calls
                // getSelectedPosition already sees the tapped index.
                setSelectedPosition(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView messageView;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
