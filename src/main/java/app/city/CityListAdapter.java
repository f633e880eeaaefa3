/*
 * Binds picker rows: BindingAdapter is given INFLATER to create each row's binding, and bindItem
 * then writes a CustomCityData item's name into that row's name view.
 */
package app.city;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CustomCityData;

import app.binding.CityItemBinding;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;
import kotlin.jvm.functions.Function3;

/**
 * Rows of the city / district picker: one area name per row.
 */
public final class CityListAdapter extends BindingAdapter {
    /**
     * The Boolean is the attach-to-parent flag, passed straight through to
     * CityItemBinding.inflate.
     */
    static final Function3<LayoutInflater, ViewGroup, Boolean, CityItemBinding> INFLATER =
            new Function3<LayoutInflater, ViewGroup, Boolean, CityItemBinding>() {
                @Override
                public CityItemBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attach) {
                    return CityItemBinding.inflate(inflater, parent, attach);
                }
            };

    public CityListAdapter() {
        super(INFLATER);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
        // The cast needs every list item to be a CustomCityData; a null item returns early, so a
        // reused row keeps the name it showed before.
        CustomCityData item = (CustomCityData) obj;
        if (item == null) {
            return;
        }
        // The cast needs the holder to be a BindingViewHolder.
        CityItemBinding binding = (CityItemBinding) ((BindingViewHolder) viewHolder).binding;
        TextView name = binding.getRoot().findViewById(R.id.item_city_name_tv);
        name.setText(item.getName());
    }
}
