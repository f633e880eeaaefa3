package app.player2;

import android.view.View;

/**
 * A tap on a speed row (kind 0): the adapter marks that speed as selected, redraws its rows and
 * hands the speed to its onSpeedSelected callback.
 */
public final class ClickListener implements View.OnClickListener {
    public final SpeedAdapter adapter;
    public final float speed;
    public final int kind;

    public ClickListener(SpeedAdapter adapter, float speed, int kind) {
        this.adapter = adapter;
        this.speed = speed;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            adapter.selectedSpeed = speed;
            adapter.notifyDataSetChanged();
            if (adapter.onSpeedSelected != null) {
                adapter.onSpeedSelected.invoke(speed);
            }
        }
    }
}
