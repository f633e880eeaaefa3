/*
 * Feeds every touch event that reaches the RecyclerView to a gesture detector. It returns false,
 * so the list keeps scrolling and its children still receive touches.
 */
package app.shortvideo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.checks.AppUtils;

public final class RecyclerTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    public final GestureDetector gestureDetector;

    public RecyclerTouchInterceptor(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        AppUtils.checkNotNullParameter(recyclerView, "rv");
        AppUtils.checkNotNullParameter(motionEvent, "e");
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true would capture the gesture and starve child views, so the detector only
        // observes.
        return false;
    }
}
