/*
 * Caches a speed row's label and check icon, looked up once when the holder is created so that
 * binding does not search the view tree again. Each lookup result goes through a not-null check
 * before its cast.
 */
package app.player2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.AppUtils;

import cc.youshu.gongdu.R;

public final class SpeedViewHolder extends RecyclerView.ViewHolder {
    public final TextView speedValueView;
    public final ImageView checkIcon;

    public SpeedViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.tv_speed_value);
        
        AppUtils.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.speedValueView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_speed_check);
        
        AppUtils.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.checkIcon = (ImageView) findViewById2;
    }
}
