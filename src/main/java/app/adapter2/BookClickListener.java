/*
 * Handles taps on an index book-list row and passes the row's item to the holder's onActionClick
 * callback, unless AppUtils.isRapidRepeat(1000) returns true. IndexBookListAdapter creates two
 * instances per row: action 0 for the count text and action 1 for the row root. Action 0 always
 * fires the callback. Every other action value takes the whole-row branch, which also requires the
 * holder's clickEnabled flag to be false.
 */
package app.adapter2;

import android.view.View;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.bean.IndexBookListItemBean;

import app.ui.AppUtils;
import ui.ToastUtils;

public final class BookClickListener implements View.OnClickListener {
    public final int action;
    public final IndexBookListViewHolder holder;
    public final IndexBookListItemBean item;

    public BookClickListener(IndexBookListViewHolder indexBookListViewHolder, IndexBookListItemBean indexBookListItemBean, int i) {
        this.action = i;
        this.holder = indexBookListViewHolder;
        this.item = indexBookListItemBean;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        IndexBookListItemBean item = this.item;
        IndexBookListViewHolder holder = this.holder;
        // Only 0 has its own case, so action 1 and any unknown value share the default branch.
        switch (action) {
            case 0: {
                app.checks.AppUtils.checkNotNullParameter(holder, "");
                app.checks.AppUtils.checkNotNullParameter(item, "");
                Toast toast = ToastUtils.toast;
                // The callback is skipped whenever the repeat check returns true.
                if (!AppUtils.isRapidRepeat(1000)) {
                    holder.onActionClick.invoke(item);
                }
                return;
            }
            default:
                app.checks.AppUtils.checkNotNullParameter(holder, "");
                app.checks.AppUtils.checkNotNullParameter(item, "");
                // The whole-item click is ignored while the holder's flag is set by its touch listener.
                if (!holder.clickEnabled) {
                    Toast toast = ToastUtils.toast;
                    if (!AppUtils.isRapidRepeat(1000)) {
                        holder.onActionClick.invoke(item);
                    }
                }
                return;
        }
    }
}
