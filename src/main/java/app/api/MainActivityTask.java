/*
 * Runnable that defers one MainActivity step: variant 0 runs the first-visible-item handler, and
 * every other variant runs the view-initialisation task.
 */
package app.api;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int variant;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        if (this.variant != 0) {
            MainActivity.onInitViewTask(this.activity);
            return;
        }
        MainActivity.onFirstVisibleItem(this.activity);
    }
}
