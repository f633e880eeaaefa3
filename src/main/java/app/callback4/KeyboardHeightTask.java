package app.callback4;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

public final class KeyboardHeightTask implements Runnable {
    public final LiveRoomActivity activity;

    public KeyboardHeightTask(LiveRoomActivity liveRoomActivity) {
        this.activity = liveRoomActivity;
    }

    // Re-schedules itself every 120 ms and recomputes the keyboard height each time.
    @Override
    public final void run() {
        LiveRoomActivity activity = this.activity;
        activity.kbHandler.postDelayed(this, 120L);
        activity.computeKbHeightByDecorVisibleFrame();
    }
}
