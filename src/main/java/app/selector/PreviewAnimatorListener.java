package app.selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.donkingliang.imageselector.PreviewActivity;

import app.ui2.UiTaskRunnable;

/**
 * Listens to the preview page's top-bar animation. Mode 0 (bars coming back; target is the task
 * that runs the animation for the page) shows the bar as the animation starts. Any other mode
 * (bars leaving; target is the page) hides the bar when it ends and then, a moment later, the
 * status bar.
 */
public final class PreviewAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;

    public PreviewAnimatorListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (mode == 0) {
            PreviewActivity activity = (PreviewActivity) ((UiTaskRunnable) target).target;
            if (activity.f != null) {
                activity.f.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (mode != 0) {
            PreviewActivity activity = (PreviewActivity) target;
            if (activity.f != null) {
                activity.f.setVisibility(View.GONE);
                // The status bar goes only after the top bar is fully hidden.
                activity.f.postDelayed(new UiTaskRunnable(this, 9), 5L);
            }
        }
    }
}
