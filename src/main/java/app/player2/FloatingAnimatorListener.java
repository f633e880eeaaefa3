/*
 * A shared listener for the floating player service's animations, with id choosing the branch. Id
 * 0 restores alpha and scale and clears the fade animator, 1 ends the expand move, 2 ends the
 * collapse move, and any other value restores the texture view. Cancel and end run the same
 * restoration for each id: they set views to fixed final values and clear the service's animator
 * references, so later code sees no animation running. A standard Android animator that is
 * cancelled calls onAnimationCancel and then onAnimationEnd, so the restoration can run twice; it
 * sets only fixed values, so the second run changes nothing.
 */
package app.player2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;

import app.checks.AppUtils;

public final class FloatingAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Selects the branch in both callbacks. Every value other than 0, 1 and 2 takes the
     * texture-view branch.
     */
    public final int id;
    public final BookFloatingPlayerService service;

    public FloatingAnimatorListener(BookFloatingPlayerService bookFloatingPlayerService, int i) {
        super();
        this.id = i;
        this.service = bookFloatingPlayerService;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        var service = this.service;
        var id=this.id;

        switch (id) {
            case 0:
                AppUtils.checkNotNullParameter(animator, "animation");
                View view = service.getRootView();
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                View view2 = service.getCollapsedHandle();
                if (view2 != null) {
                    view2.setScaleX(1.0f);
                }
                View view3 = service.getCollapsedHandle();
                if (view3 != null) {
                    view3.setScaleY(1.0f);
                }
                View view4 = service.getCoverView();
                if (view4 != null) {
                    view4.setAlpha(1.0f);
                }
                // The offset is reset to the service's max-alpha value before invalidateOutline.
                // That call makes the content view query its outline provider again, so the
                // outline is rebuilt from the restored state.
                service.setInitialOffset(service.getMaxAlpha());
                View view5 = service.getContentView();
                if (view5 != null) {
                    view5.setAlpha(1.0f);
                }
                View view6 = service.getContentView();
                if (view6 != null) {
                    view6.invalidateOutline();
                }
                // Dropping the reference marks the fade as no longer in progress for the service.
                service.setFadeAnimator(null);
                break;
            case 1:
                AppUtils.checkNotNullParameter(animator, "animation");
                // The flag and the animator are cleared first. The service then stops treating a
                // position animation as running even when the handle lookups below return null.
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                View view7 = service.getCollapsedHandle();
                if (view7 != null) {
                    view7.setTranslationX(0.0f);
                }
                View view8 = service.getCollapsedHandle();
                if (view8 != null) {
                    view8.setTranslationY(0.0f);
                }
                service.trace("expandAnim cancel");
                break;
            case 2:
                AppUtils.checkNotNullParameter(animator, "animation");
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                service.trace("collapseAnim cancel");
                break;
            // Fallback branch. The texture view is made fully opaque and the service's floating
            // state is reset, whether the animation finished or was cancelled.
            default:
                AppUtils.checkNotNullParameter(animator, "animation");
                View view9 = service.getTextureView();
                if (view9 != null) {
                    view9.setAlpha(1.0f);
                }
                BookFloatingPlayerService.resetFloatingState(service);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        var service = this.service;
        var id=this.id;

        switch (id) {
            case 0:
                AppUtils.checkNotNullParameter(animator, "animation");
                View view = service.getRootView();
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                View view2 = service.getCollapsedHandle();
                if (view2 != null) {
                    view2.setScaleX(1.0f);
                }
                View view3 = service.getCollapsedHandle();
                if (view3 != null) {
                    view3.setScaleY(1.0f);
                }
                View view4 = service.getCoverView();
                if (view4 != null) {
                    view4.setAlpha(1.0f);
                }
                service.setInitialOffset(service.getMaxAlpha());
                View view5 = service.getContentView();
                if (view5 != null) {
                    view5.setAlpha(1.0f);
                }
                View view6 = service.getContentView();
                if (view6 != null) {
                    view6.invalidateOutline();
                }
                service.setFadeAnimator(null);
                break;
            case 1:
                AppUtils.checkNotNullParameter(animator, "animation");
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                View view7 = service.getCollapsedHandle();
                if (view7 != null) {
                    view7.setTranslationX(0.0f);
                }
                View view8 = service.getCollapsedHandle();
                if (view8 != null) {
                    view8.setTranslationY(0.0f);
                }
                service.trace("expandAnim end");
                // Only the end callback shows the controls. A cancelled standard animator still
                // reaches this line, because it calls onAnimationEnd after onAnimationCancel.
                service.showControls();
                break;
            case 2:
                AppUtils.checkNotNullParameter(animator, "animation");
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                service.trace("collapseAnim end");
                break;
            default:
                AppUtils.checkNotNullParameter(animator, "animation");
                View view9 = service.getTextureView();
                if (view9 != null) {
                    view9.setAlpha(1.0f);
                }
                BookFloatingPlayerService.resetFloatingState(service);
                break;
        }

    }

}
