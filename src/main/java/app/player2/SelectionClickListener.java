/*
 * Click handler for a speed list row. It stores the row's speed in the adapter as the selection,
 * refreshes all rows and reports the speed through the adapter's onSpeedSelected callback. Mode 0
 * targets the SpeedAdapter in this package, and any other mode targets the one in app.dialog.
 */
package app.player2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.AppUtils;

public final class SelectionClickListener implements View.OnClickListener {

    public final int mode;
    public final float value;
    public final RecyclerView.Adapter adapter;

    public SelectionClickListener(RecyclerView.Adapter adapter, float value,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {

        var adapter = this.adapter;
        float value = this.value;

        switch (mode) {
            case 0:
                SpeedAdapter speedAdapter = (SpeedAdapter) adapter;
                AppUtils.checkNotNullParameter(speedAdapter, "this$0");
                speedAdapter.selectedSpeed = value;
                // The full refresh lets every row rebind against the new selection before the
                // callback runs.
                speedAdapter.notifyDataSetChanged();
                speedAdapter.onSpeedSelected.invoke(value);
                break;
            default:
                app.dialog.SpeedAdapter superSpeedAdapter = (app.dialog.SpeedAdapter) adapter;
                AppUtils.checkNotNullParameter(superSpeedAdapter, "this$0");
                superSpeedAdapter.currentSpeed = value;
                superSpeedAdapter.notifyDataSetChanged();
                superSpeedAdapter.onSpeedSelected.invoke(value);
                break;

        }
    }

}
