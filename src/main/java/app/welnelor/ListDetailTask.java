/*
 * A Runnable whose action number, fixed at construction, picks one of two static WelneLorActivity
 * methods to call with the held activity.
 */
package app.welnelor;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

/**
 * Runs {@code logListContainerLayout} for action 0 and {@code logAppBarElevation} otherwise.
 */
public final class ListDetailTask implements Runnable {

    public final int action;
    public final WelneLorActivity activity;

    public ListDetailTask(WelneLorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> WelneLorActivity.logListContainerLayout(activity);
            // Every action other than 0, not just 1, reaches logAppBarElevation.
            default -> WelneLorActivity.logAppBarElevation(activity);
        }
    }
}
