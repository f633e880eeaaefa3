/*
 * Binds account detail records to reusable status rows in a RecyclerView. Each bind sets the
 * value, title and date, and colors the value by the symbol field. It picks the status icon from
 * the source field, and for some sources from the remark too. It also wires the failure icon's
 * click to a ClickDispatcher of kind 2 that carries this adapter and the record.
 */
package listitem;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean;

import app.binding.StatusItemBinding;

import app.checks.AppUtils;

import app.income.ClickDispatcher;

import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

public final class AccountDetailAdapter extends BindingAdapter {
    public AccountDetailAdapter() {
        super(AccountDetailInflater.Companion.getInstance());
    }
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object o) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        AccountDetailItemBean item = (AccountDetailItemBean) o;
        // A null record leaves the row untouched, so a reused row keeps whatever it showed before.
        if (item != null) {
            StatusItemBinding binding = (StatusItemBinding) holder.binding;
            // Only the string "1" gives the orange color; any other symbol gives gray.
            if (AppUtils.objectsEqual(item.getSymbol(), "1")) {
                binding.valueTv.setTextColor(Color.parseColor("#FC841E"));
            } else {
                binding.valueTv.setTextColor(Color.parseColor("#A9A9A9"));
            }
            binding.valueTv.setText(item.getIncome_num());
            binding.titleTv.setText(item.getTitle());
            binding.timeTv.setText(item.getShow_date());
            // Sources 0 and 1 pick the icon from the remark text. Sources 2 and 3 always show a
            // fixed icon. Any other source hides both icons.
            if (item.getSource() == 1 || item.getSource() == 0) {
                // TextUtils.isEmpty treats null as empty, so the string switch below never sees a
                // null remark, which would throw there.
                if (TextUtils.isEmpty(item.getRemark())) {
                    binding.statusIv.setVisibility(View.GONE);
                    binding.failIv.setVisibility(View.GONE);
                } else {
                    binding.statusIv.setVisibility(View.VISIBLE);
                    // Only the three listed remarks show an icon, and only the third also shows
                    // the failure icon. Each case sets both icons because rows are reused and may
                    // still carry the previous record's state.
                    switch (item.getRemark()) {
                        case "审核中":
                            binding.failIv.setVisibility(View.GONE);
                            binding.statusIv.setImageResource(R.mipmap.e8);
                            break;
                        case "已到账":
                            binding.failIv.setVisibility(View.GONE);
                            binding.statusIv.setImageResource(R.mipmap.fc);
                            break;
                        case "提现失败":
                            binding.failIv.setVisibility(View.VISIBLE);
                            binding.statusIv.setImageResource(R.mipmap.d_);
                            break;
                        default:
                            binding.statusIv.setVisibility(View.GONE);
                            binding.failIv.setVisibility(View.GONE);
                            break;
                    }
                }
            } else if (item.getSource() == 2) {
                binding.statusIv.setVisibility(View.VISIBLE);
                binding.failIv.setVisibility(View.GONE);
                binding.statusIv.setImageResource(R.mipmap.fb);
            } else if (item.getSource() == 3) {
                binding.statusIv.setVisibility(View.VISIBLE);
                binding.failIv.setVisibility(View.GONE);
                binding.statusIv.setImageResource(R.mipmap.fa);
            } else {
                binding.statusIv.setVisibility(View.GONE);
                binding.failIv.setVisibility(View.GONE);
            }
            // The listener is set on every bind, even when the failure icon is hidden, so a reused
            // row always dispatches the record it now shows.
            binding.failIv.setOnClickListener(new ClickDispatcher(2, this, item));
        }
    }
}
