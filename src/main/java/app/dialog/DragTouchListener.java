/*
 * Lets the user resize a VideoDialog window by dragging vertically, then snaps it to its minimum
 * or full height on release. A down event cancels any running height animation and records the
 * start point. Moves past the touch slop resize the window live and store the height in the
 * dialog's savedHeight. Up or cancel animates to the nearer end and stores the animator on the
 * dialog, so the next touch can cancel it.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.checks.AppUtils;
import app.ui3.AnimatorUpdateHandler;

public final class DragTouchListener implements View.OnTouchListener {
    public final VideoDialog panel;
    public final int touchSlop;
    /**
     * Raw screen Y and savedHeight are captured on ACTION_DOWN; each move measures from these, not
     * from the previous event.
     */
    public float startY;
    public int startOffset;
    public boolean dragging;

    public DragTouchListener(VideoDialog dialog, int touchSlop) {
        this.panel = dialog;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppUtils.checkNotNullParameter(view, "v");
        AppUtils.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            case 0:
                ValueAnimator valueAnimator = this.panel.animator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                this.startY = event.getRawY();
                this.startOffset = this.panel.savedHeight;
                this.dragging = false;
                return true;
            case 1:
            case 3:
                view.performClick();
                if (this.dragging) {
                    VideoDialog videoDialog = this.panel;
                    int minHeight = videoDialog.minHeight;
                    int fullHeight = videoDialog.fullHeight;
                    // Snap to whichever end of the range is closer
                    int targetHeight = Math.min(videoDialog.fullHeight, Math.max(videoDialog.minHeight, videoDialog.savedHeight >= minHeight + ((fullHeight - minHeight) / 2) ? videoDialog.fullHeight : videoDialog.minHeight));
                    // Example: min 400 and full 1200 give a midpoint of 800, so a release at 850
                    // animates to 1200 and one at 700 animates to 400; no animation runs when the
                    // height is already at the target.
                    int currentHeight = videoDialog.savedHeight;
                    if (currentHeight != targetHeight) {
                        ValueAnimator runningAnimator = videoDialog.animator;
                        if (runningAnimator != null) {
                            runningAnimator.cancel();
                        }
                        ValueAnimator heightAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
                        heightAnimator.setDuration(180);
                        heightAnimator.addUpdateListener(new AnimatorUpdateHandler(videoDialog, 1));
                        heightAnimator.start();
                        videoDialog.animator = heightAnimator;
                    }
                }
                this.dragging = false;
                return true;
            case 2:
                // This is start minus current raw Y, so moving the finger up gives a positive
                // value and a taller window: start 900, now 700 and an offset of 500 give a height
                // of 700.
                float rawY = this.startY - event.getRawY();
                if (!this.dragging && Math.abs(rawY) < this.touchSlop) {
                    return true;
                }
                this.dragging = true;
                VideoDialog draggedDialog = this.panel;
                int draggedHeight = (int) (this.startOffset + rawY);
                int newHeight = Math.min(draggedDialog.fullHeight, Math.max(draggedDialog.minHeight, draggedHeight));
                draggedDialog.setWindowHeight(newHeight);
                draggedDialog.savedHeight = newHeight;
                return true;
            default:
                return false;
        }
    }
}
