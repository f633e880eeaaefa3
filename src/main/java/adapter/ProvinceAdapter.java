/*
 * Flattens the provinces, grouped by initial, into one row list at construction, following the
 * order of initials rather than the map's order. rows backs both the count and the binding. A tap
 * on a row is dispatched through ClickDispatcher kind 6 with this adapter and that province. Later
 * changes to groups or initials do not reach rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.bean.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.ProvinceItemBinding;
import app.income.ClickDispatcher;
import app.ui.setting.Base64Utils;

/**
 * The province list of the area picker: provinces in the order of their initials, one row each. A
 * tap on a row opens that province's cities through the picker.
 */
public final class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.Holder> {
    public final Map<String, List<Province>> groups;
    public final List<String> initials;
    public final Base64Utils picker;
    /**
     * Filled only in the constructor; binding and counting read here, not from groups.
     */
    private final List<Province> rows = new ArrayList<>();

    public ProvinceAdapter(Map<String, List<Province>> groups, List<String> initials, Base64Utils picker) {
        this.groups = groups;
        this.initials = initials;
        this.picker = picker;
        for (String initial : initials) {
            List<Province> group = groups.get(initial);
            // An initial with no group is skipped, and a province listed under two initials
            // appears twice.
            if (group != null) {
                rows.addAll(group);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return new Holder(ProvinceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Province province = rows.get(position);
        holder.binding.provinceText.setText(province.getName());
        // The divider separates rows, so the last row has none.
        holder.binding.line.setVisibility(position == rows.size() - 1 ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind, so a recycled row always points at the province it
        // now shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(6, this, province));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ProvinceItemBinding binding;

        public Holder(ProvinceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
