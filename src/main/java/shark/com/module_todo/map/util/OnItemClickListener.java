/*
 * Callback that the POI adapters use to report the index of the tapped row after checking it.
 */
package shark.com.module_todo.map.util;

public interface OnItemClickListener {
    void onItemClick(int position);
}
