/*
 * Receives an item click with its adapter, the clicked view and the adapter position.
 */
package app.adapter;

import android.view.View;

/** RecyclerView Item 点击事件回调。 */
public interface ItemClickCallback {
    void onItemClick(BaseListAdapter bindingAdapter, View view, int position);
}
