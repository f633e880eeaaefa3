/*
 * Binds change records to status rows, showing the title, the date and a signed amount.
 */
package listitem;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.GcfChangeItemBean;

import app.binding.StatusItemBinding;

import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import logging.LogBuilder;

public final class GcfChangeAdapter extends BindingAdapter {

    public GcfChangeAdapter() {
        super(GcfHistoryInflater.Companion.getInstance());
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object o) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        GcfChangeItemBean data = (GcfChangeItemBean) o;
        if (data != null) {
            StatusItemBinding binding = (StatusItemBinding) holder.binding;
            binding.titleTv.setText(data.getTitle());
            binding.timeTv.setText(data.getShow_date());
            // The sign depends only on symbol: 1 gives "+" and any other number gives "-". With
            // income_num "20", a symbol of 1 shows "+20", and a symbol of 0 or 2 shows "-20".
            binding.valueTv.setText(LogBuilder.newBuilder(data.getSymbol() == 1 ? "+" : "-").append(data.getIncome_num()).toString());
        }
    }

}
