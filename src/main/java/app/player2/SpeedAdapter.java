/*
 * Lists playback speeds as rows. The selected speed gets green text and a visible check icon; the
 * others get dark text and no icon. Each bound row receives a click listener that carries its
 * speed. The callback is a single-argument function, either supplied directly or built by wrapping
 * a two-argument index-and-speed function. Rows are matched to selectedSpeed by exact float
 * equality.
 */
package app.player2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.CallbackAdapter;
import app.checks.AppUtils;

import cc.youshu.gongdu.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpeedAdapter extends RecyclerView.Adapter<SpeedViewHolder> {
    public final List<Float> items;
    /**
     * Starts at 1.0, so the 1.0 row is marked until this field changes.
     */
    public float selectedSpeed;
    public final Function1 onSpeedSelected;

    public SpeedAdapter(List<Float> list, CallbackAdapter callbackAdapter) {
        AppUtils.checkNotNullParameter(list, "items");
        
        this.items = list;
        this.selectedSpeed = 1.0f;
        this.onSpeedSelected = callbackAdapter;
    }

    /** onSelected gets the row's index in list and its speed. */
    public SpeedAdapter(List<Float> list, kotlin.jvm.functions.Function2<? super Integer, ? super Float, kotlin.Unit> onSelected) {
        this.items = list;
        this.selectedSpeed = 1.0f;
        // The wrapper finds the index with indexOf. With repeated speeds, for example 1.0 at rows
        // 2 and 5, both rows report index 2, and a speed not in the list reports -1.
        this.onSpeedSelected = (Function1<Object, kotlin.Unit>) speed -> onSelected.invoke(list.indexOf(speed), (Float) speed);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(SpeedViewHolder speedViewHolder, int i) {
        String str;
        SpeedViewHolder speedViewHolder2 = speedViewHolder;
        AppUtils.checkNotNullParameter(speedViewHolder2, "holder");
        float floatValue = ((Number) this.items.get(i)).floatValue();
        boolean z = floatValue == this.selectedSpeed;
        TextView a = speedViewHolder2.speedValueView;
        // 1.0 gets a label marked as the default. Other values use Java float formatting, for
        // example 1.5 becomes 1.5x and 2 becomes 2.0x.
        if (floatValue == 1.0f) {
            str = "1.0x（默认）";
        } else {
            str = floatValue + "x";
        }
        a.setText(str);
        if (z) {
            a.setTextColor(Color.parseColor("#28AE68"));
            speedViewHolder2.checkIcon.setVisibility(View.VISIBLE);
        } else {
            a.setTextColor(Color.parseColor("#121212"));
            speedViewHolder2.checkIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        speedViewHolder2.itemView.setOnClickListener(new ClickListener(this, floatValue, 0));
    }

    @Override
    public final SpeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppUtils.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f3, viewGroup, false);
        
        AppUtils.checkNotNull(inflate);
        return new SpeedViewHolder(inflate);
    }
}
