/*
 * Binds a list of playback speeds to rows that show a label and a check mark, highlighting the row
 * whose value equals currentSpeed. Each row's click goes to a SelectionClickListener along with
 * that row's speed. onSpeedSelected is the callback the dialog supplies.
 */
package app.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import app.callback2.CallbackAdapter;
import app.checks.AppUtils;
import app.player2.SelectionClickListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpeedAdapter extends RecyclerView.Adapter {
    public final List<Float> items;
    public float currentSpeed;
    public final Function1 onSpeedSelected;

    public SpeedAdapter(List<Float> items, float currentSpeed, CallbackAdapter onSpeedSelected) {
        super();
        this.items = items;
        this.currentSpeed = currentSpeed;
        this.onSpeedSelected = onSpeedSelected;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpeedViewHolder viewHolder = (SpeedViewHolder) holder;
        AppUtils.checkNotNullParameter(viewHolder, "holder");
        float speed = ((Number) this.items.get(position)).floatValue();
        // This is an exact float comparison, so the current speed must be one of the listed values
        // for any row to be marked.
        boolean selected = speed == currentSpeed;
        String label;
        if (speed == 1.0F) {
            label = "1.0x（默认）";
        } else {
            // The label uses Float's string form, so 2.0F reads "2.0x" and 0.75F reads "0.75x".
            label = speed + "x";
        }

        TextView speedValue = viewHolder.tvSpeedValue;
        speedValue.setText(label);
        ImageView speedCheck = viewHolder.ivSpeedCheck;
        if (selected) {
            speedValue.setTextColor(Color.parseColor("#28AE68"));
            speedCheck.setVisibility(0);
        } else {
            speedValue.setTextColor(Color.parseColor("#121212"));
            // 8 is View.GONE, so unselected rows give up the check mark's space; the 0 above is
            // View.VISIBLE.
            speedCheck.setVisibility(8);
        }

        viewHolder.itemView.setOnClickListener(new SelectionClickListener(this, speed, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppUtils.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.f3, parent, false);
        AppUtils.checkNotNull(view);
        return new SpeedViewHolder(view);
    }
}
