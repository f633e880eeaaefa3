/*
 * Runs one of two delayed UI tasks for the floating player. Action 0 hides the controls view. Any
 * other value reveals the video, either by swapping the cover out at once or by fading through a
 * 180 ms animator whose listeners update the views.
 */
package app.player2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;

public final class FloatingPlayerRunnable implements Runnable {
    public final int action;
    public final BookFloatingPlayerService service;

    public FloatingPlayerRunnable(BookFloatingPlayerService bookFloatingPlayerService, int i) {
        this.action = i;
        this.service = bookFloatingPlayerService;
    }

    @Override
    public final void run() {
        int i = this.action;
        BookFloatingPlayerService service = this.service;
        switch (i) {
            case 0:
                int initFlag = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(service, "this$0");
                View view = service.getControlsView();
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            default:
                int initFlag2 = BookFloatingPlayerService.DEFAULT_VALUE;
                AppUtils.checkNotNullParameter(service, "this$0");
                // Without a cover image, both views snap to full opacity, the cover is hidden and
                // its tint cleared, all with no animation.
                if (!service.hasCoverImage()) {
                    View view2 = service.getTextureView();
                    if (view2 != null) {
                        view2.setAlpha(1.0f);
                    }
                    View view3 = service.getCoverView();
                    if (view3 != null) {
                        view3.setAlpha(1.0f);
                    }
                    ImageView imageView = service.getCoverView();
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                    service.clearCoverTint();
                } else {
                    // Any earlier fade is cancelled first and the new animator is stored. This
                    // means repeated runs never leave two fades driving the same views.
                    ValueAnimator valueAnimator = service.getPendingAnimator();
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat.setDuration(180L);
                    ofFloat.setInterpolator((PathInterpolator) service.getFadeInterpolatorLazy().getValue());
                    ofFloat.addUpdateListener(new HandleFadeListener(service, 1));
                    ofFloat.addListener(new FloatingAnimatorListener(service, 3));
                    ofFloat.start();
                    service.setPendingAnimator(ofFloat);
                }
                return;
        }
    }
}
