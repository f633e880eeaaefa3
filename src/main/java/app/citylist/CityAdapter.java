/*
 * Shows CityItem names in a list. onCreateViewHolder inflates one row and wraps it in a plain
 * anonymous holder. onBindViewHolder looks up the name view by id on each bind and fills it from
 * items.
 */
package app.citylist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CityItemBinding;
import app.city.CityItem;

/**
 * Rows of the city list page: one city name per row. Callers replace items and then call
 * notifyDataSetChanged.
 */
public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw list: every element must be a CityItem, because onBindViewHolder casts without
     * checking.
     */
    public List items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false, because RecyclerView attaches the row to the parent itself.
        CityItemBinding binding = CityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityItem item = (CityItem) items.get(position);
        TextView name = holder.itemView.findViewById(R.id.item_city_name_tv);
        name.setText(item.name);
    }
}
