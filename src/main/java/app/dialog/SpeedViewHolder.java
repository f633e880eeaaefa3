/*
 * Holds the speed label and check icon of one RecyclerView row, looked up once by id at
 * construction so binding code can reuse them.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

/**
 * 速度选项ViewHolder
 */
public final class SpeedViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvSpeedValue;
    public final ImageView ivSpeedCheck;

    public SpeedViewHolder(View itemView) {
        super(itemView);
        tvSpeedValue = itemView.findViewById(R.id.tv_speed_value);
        ivSpeedCheck = itemView.findViewById(R.id.iv_speed_check);
    }
}
