package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Listener of one axis of CommonUtils' scale pulse: index 0 is scaleX, 1 is scaleY. A pulse that
 * is cancelled midway puts its axis back to full size, as a finished one ends.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final int index;

    public IndexedAnimatorListener(int index) {
        this.index = index;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Object target = animation instanceof ObjectAnimator ? ((ObjectAnimator) animation).getTarget() : null;
        if (target instanceof View) {
            if (index == 0) {
                ((View) target).setScaleX(1.0f);
            } else {
                ((View) target).setScaleY(1.0f);
            }
        }
    }
}
