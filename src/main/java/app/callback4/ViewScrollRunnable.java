/*
 * Deferred scroll task that, when run, passes a RecyclerView and a position to one of two static
 * LiveRoomActivity scroll helpers.
 */
package app.callback4;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class ViewScrollRunnable implements Runnable {
    /**
     * 0 selects scrollRecyclerToPosition, and any other value selects scrollRecyclerToEnd.
     */
    public final int kind;
    public final RecyclerView recyclerView;
    public final int position;

    /**
     * The arguments come list, position, then kind: i is the position and i2 the kind.
     */
    public ViewScrollRunnable(RecyclerView recyclerView, int i, int i2) {
        this.kind = i2;
        this.recyclerView = recyclerView;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.position;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                LiveRoomActivity.scrollRecyclerToPosition(recyclerView, i2);
                return;
            default:
                LiveRoomActivity.scrollRecyclerToEnd(recyclerView, i2);
                return;
        }
    }
}
