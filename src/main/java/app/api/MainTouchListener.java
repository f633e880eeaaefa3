/*
 * Touch listener that forwards events to MainActivity, choosing the handler by the
 * construction-time variant: 0 for the initial view, anything else for the floating window.
 */
package app.api;

import android.view.MotionEvent;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.main.MainActivity;

public final class MainTouchListener implements View.OnTouchListener {
    public final int variant;
    public final MainActivity activity;

    public MainTouchListener(MainActivity mainActivity, int variant) {
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned unchanged, so it decides whether Android treats the
        // touch as consumed.
        if (this.variant != 0) {
            return MainActivity.onFloatingWindowTouch(this.activity, view, motionEvent);
        }
        return MainActivity.onInitViewTouch(this.activity, view, motionEvent);
    }
}
