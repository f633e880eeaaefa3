/*
 * Slides the floating player's collapsed handle from its start X offset back to 0 as the animation
 * runs, so startX 120 at fraction 0.25 gives translationX 90. Frames are ignored while the handle
 * is absent.
 */
package app.player2;

import android.animation.ValueAnimator;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;

public final class FloatingTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookFloatingPlayerService service;
    public final float startX;

    public FloatingTranslationListener(BookFloatingPlayerService service, float startX) {
        this.service = service;
        this.startX = startX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        float fraction = it.getAnimatedFraction();
        View view = service.getCollapsedHandle();
        if (view != null) {
            view.setTranslationX(startX * (1 - fraction));
        }
    }
}
