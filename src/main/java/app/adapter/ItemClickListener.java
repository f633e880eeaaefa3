/*
 * Forwards a click on a bound row to the adapter's clickListener, working out the row position
 * only when the click happens.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.AppUtils;
import app.viewmodel.BindingViewHolder;

/** RecyclerView Item 点击事件代理。 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final BaseListAdapter adapter;

    public ItemClickListener(BindingViewHolder bindingViewHolder, BaseListAdapter adapter) {
        this.viewHolder = bindingViewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        BaseListAdapter adapter = this.adapter;
        // The position is read on each click rather than stored, so it follows inserts and moves;
        // NO_POSITION drops the click. The listener is also read at click time, and a null
        // listener ignores the click.
        int position = viewHolder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            AppUtils.checkNotNull(view);
            ItemClickCallback clickListener = adapter.clickListener;
            if (clickListener != null) {
                clickListener.onItemClick(adapter, view, position);
            }
        }
    }
}
