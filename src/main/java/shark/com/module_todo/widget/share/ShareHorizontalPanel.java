/*
 * A horizontal RecyclerView of share targets that owns its item list. setupAdapter must be called
 * once to install the layout manager and an adapter that reads that list and builds each cell in
 * code. setShareItems replaces the list contents and refreshes the adapter if one exists, so items
 * set before setupAdapter appear once it runs. A tap on a cell passes its ShareItem to the current
 * click listener.
 */
package shark.com.module_todo.widget.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shark.com.component_base.util.DensityUtils;

/**
 * A horizontal row of share targets (icon above title); a tap reports the item to the listener.
 */
public class ShareHorizontalPanel extends RecyclerView {

    /**
     * The adapter reads this list directly, and setShareItems changes it in place rather than
     * replacing it, so the adapter always sees the current items.
     */
    private final List<ShareItem> shareItems = new ArrayList<>();
    private OnShareClickListener onShareClickListener;

    public ShareHorizontalPanel(Context context) {
        super(context);
    }

    public ShareHorizontalPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupAdapter() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a plain TextView made in code, with 12 dp padding and a 6 dp gap
                // between the icon and the title.
                TextView view = new TextView(parent.getContext());
                int padding = DensityUtils.dpToPx(12);
                view.setPadding(padding, padding, padding, padding);
                view.setGravity(Gravity.CENTER);
                view.setCompoundDrawablePadding(DensityUtils.dpToPx(6));
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                final ShareItem item = shareItems.get(position);
                TextView view = (TextView) holder.itemView;
                view.setText(item.title);
                // The icon resource goes in the top slot; 0 leaves the left, right and bottom
                // slots empty.
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                // The listener field is read at tap time, so a listener set after binding still
                // receives clicks, and with none set the tap is ignored.
                view.setOnClickListener(v -> {
                    if (onShareClickListener != null) {
                        onShareClickListener.onShareClick(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shareItems.size();
            }
        });
    }

    public void setShareItems(List<ShareItem> items) {
        // Copies the given items into this panel's own list, so later changes to the caller's list
        // are not shown until the next call.
        shareItems.clear();
        shareItems.addAll(items);
        // Before setupAdapter there is no adapter to notify; the stored items are shown once
        // setupAdapter runs.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }

    public interface OnShareClickListener {
        void onShareClick(ShareItem shareItem);
    }
}
