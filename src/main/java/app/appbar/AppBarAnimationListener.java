/*
 * Applies one ValueAnimator step to an AppBarLayout's background drawable: kind 0 treats the
 * animated value as alpha, any other kind as elevation. After changing the drawable, each path
 * calls onUpdate on every lift-on-scroll listener of the app bar with the matching colour or
 * elevation.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.kwad.components.ad.feed.widget.s_2;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * AppBarLayout 背景动画的更新监听器：kind 为 0 时更新透明度，否则更新高度。
 */
public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final MaterialShapeDrawable target;

    public final int kind;

    public AppBarAnimationListener(@NonNull com.google.android.material.appbar.AppBarLayout appBarLayout,
                                   @NonNull MaterialShapeDrawable target, int kind) {
        this.appBarLayout = appBarLayout;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        switch (kind) {
            case 0:
                updateToolbarAlpha(animator);
                break;
            default:
                updateToolbarFraction(animator);
                break;
        }
    }

    private void updateToolbarAlpha(@NonNull ValueAnimator animator) {
        com.google.android.material.appbar.AppBarLayout ab = appBarLayout;
        MaterialShapeDrawable bg = target;
        // The animated value must be a Float. It is truncated, e.g. 127.8 becomes 127, and that
        // same int sets both the drawable alpha and the colour alpha passed on.
        int a = (int) ((float) animator.getAnimatedValue());
        bg.setAlpha(a);
        for (Object child : AppBarAccess.liftOnScrollListeners(ab)) {
            s_2.p(child);
            ColorStateList tc = bg.getFillColor();
            // Listeners get lift fraction 0 and the fill colour at the new alpha; when the
            // drawable has no fill colour, they are not notified.
            if (tc != null) {
                ((AppBarLayout.LiftOnScrollListener) child).onUpdate(0f, tc.withAlpha(a).getDefaultColor());
            }
        }
    }

    private void updateToolbarFraction(@NonNull ValueAnimator animator) {
        com.google.android.material.appbar.AppBarLayout ab = appBarLayout;
        MaterialShapeDrawable bg = target;
        // This path also requires a Float, used directly as the elevation.
        float f = (float) animator.getAnimatedValue();
        bg.setElevation(f);
        // Field v receives the same elevation, but only when it is a MaterialShapeDrawable.
        Drawable ss = ab.getStatusBarForeground();
        if (ss instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) ss).setElevation(f);
        }
        // Each listener receives the elevation as its first argument, along with the drawable's
        // resolved tint colour.
        for (Object child : AppBarAccess.liftOnScrollListeners(ab)) {
            s_2.p(child);
            ((AppBarLayout.LiftOnScrollListener) child).onUpdate(f, bg.getResolvedTintColor());
        }
    }
}
