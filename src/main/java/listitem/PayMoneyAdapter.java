/*
 * Binds payment amount options to tiles. Each tile is styled by whether it is selected and by
 * whether its label is the one fixed special label.
 */
package listitem;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.PayMoneyBean;

import app.binding.MoneyInfoBinding;

import app.checks.AppUtils;

import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import java.util.List;

import app.text.StringUtils;

public final class PayMoneyAdapter extends BindingAdapter {
    public PayMoneyAdapter() {
        super(PayMoneyInflater.Companion.getInstance());
    }
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object o) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        PayMoneyBean item = (PayMoneyBean) o;
        if (item != null) {
            MoneyInfoBinding binding = (MoneyInfoBinding) holder.binding;
            // Selection switches the background drawable and, further down, the color of all three
            // texts, so every bind resets both on a reused tile.
            binding.bodyFl.setBackground(getContext().getResources().getDrawable(item.isSelect() ? R.drawable.gq : R.drawable.g_, null));
            // The entry whose show_money equals this fixed label shows its whole label at size 14,
            // with the unit view hidden.
            if (AppUtils.objectsEqual(item.getShow_money(),"自定义金额")){
                binding.moneyTv.setTextSize(14);
                binding.unitTv.setVisibility(View.GONE);
                binding.moneyTv.setText(item.getShow_money());
            }else {
                binding.moneyTv.setTextSize(20);
                binding.unitTv.setVisibility(View.VISIBLE);
                // Other entries show only the first piece that StringUtils.split returns for the
                // unit character, at size 20 with the unit view shown. An empty result leaves the
                // previous text in place.
                List<String> strings = StringUtils.split(item.getShow_money(), new String[]{"元"}, 0, 6);
                if (!strings.isEmpty()){
                    binding.moneyTv.setText(strings.get(0));
                }
            }
            binding.moneyTv.setTextColor(Color.parseColor(item.isSelect() ? "#FFFF593D" : "#FF121212"));
            binding.unitTv.setTextColor(Color.parseColor(item.isSelect() ? "#FFFF593D" : "#FF121212"));
            // A null or empty remark hides the description, but its color and text are still set.
            binding.descTv.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
            binding.descTv.setTextColor(Color.parseColor(item.isSelect() ? "#FFFF593D" : "#FF121212"));
            binding.descTv.setText(item.getRemark());
        }

    }
}
