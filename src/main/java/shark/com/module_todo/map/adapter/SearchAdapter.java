/*
 * Backs the RecyclerView of keyword search results, using the same row layout as PoiAdapter. One
 * row is checked, and the first match of the search keyword in each title is shown in green.
 * setItemsWithKeyword replaces the results and the keyword together and pre-checks the first row.
 * bindItem then builds each title, wrapping the keyword in an HTML font tag when the title
 * contains it. Taps move the check through setSelectedPosition and then pass the row index to the
 * optional OnItemClickListener.
 */
package shark.com.module_todo.map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import shark.com.module_todo.R;
import shark.com.module_todo.map.util.OnItemClickListener;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context context;
    private List<PoiItem> items;
    /**
     * Starts empty, so titles show as plain text until a keyword is supplied.
     */
    private String keyword = "";
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;

    public SearchAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemsWithKeyword(List<PoiItem> items, String keyword) {
        // Row 0 is checked for every new result set, including an empty one, where there is no row
        // to show it.
        selectedPosition = 0;
        this.keyword = keyword;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public SearchAdapter.ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new SearchAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.gdmap_item_address_info, viewGroup, false));
    }

    public void bindItem(SearchAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        PoiItem item = items.get(position);

        if (position == selectedPosition) { //选中
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        String title = item.getTitle();
        // TextUtils.isEmpty covers both a null and an empty keyword, so either one shows the raw
        // title.
        if (TextUtils.isEmpty(keyword)) {
            holder.titleView.setText(title);
        } else {
            try {
                if (title != null && title.contains(keyword)) {
                    //设置关键字的字体颜色
                    int start = title.indexOf(keyword);
                    int end = start + keyword.length();

                    String htmlText = title.substring(0, start) + "<font color=" + "#19ad19" + ">"
                            + title.substring(start, end) + "</font>"
                            + title.substring(end, title.length());
                    // Html.fromHtml turns the font tag into a colour span, and it also parses the
                    // rest of the title text as HTML.
                    Spanned htmlSpan = Html.fromHtml(htmlText);
                    holder.titleView.setText(htmlSpan);
                } else {
                    holder.titleView.setText(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.titleView.setText(title);
            }
        }
        // The subtitle is built as in PoiAdapter: province, city, district and snippet run
        // together with no separator.
        holder.messageView.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击位置取自 itemView 的 tag
                int position = (int) v.getTag();
                // As in PoiAdapter, the check moves before the listener is called.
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
