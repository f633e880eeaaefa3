package app.sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui2.UiTaskRunnable;

/**
 * Keeps a bottom sheet settling towards state: one step per animation frame while the drag
 * helper still moves it; pending is set while a step is posted.
 */
public final class SettleTracker {
    public final BottomSheetBehavior behavior;
    public final View view;
    public int state;
    public boolean pending;

    public SettleTracker(BottomSheetBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settle(int targetState) {
        this.state = targetState;
        if (!pending) {
            ViewCompat.postOnAnimation(view, new UiTaskRunnable(this, 13));
            pending = true;
        }
    }
}
