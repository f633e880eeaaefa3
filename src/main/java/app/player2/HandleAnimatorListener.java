/*
 * Listener for two kinds of handle animation, with the kind chosen by the constructor. Kind 0 is
 * built with the service and its window layout params and finishes collapsing the floating window
 * into a side handle. It hides the content and controls, shrinks the window to the handle size at
 * the given y, and docks it on the left or right edge. Kind 1 is built with a HandleHolder; it
 * shows the target text view at alpha 0 when the animation starts. On end it hides the other view,
 * stores the y in the holder and resets the target's translation and alpha.
 */
package app.player2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService;

import app.checks.AppUtils;
import app.widget.HandleHolder;

public final class HandleAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final int yOffset;
    public final int screenWidth;

    public final TextView view;
    /**
     * Their meaning depends on the kind. For kind 0, holder is the WindowManager.LayoutParams and
     * target is the service. For kind 1, holder is the HandleHolder and target is the TextView
     * that starts transparent.
     */
    public final Object holder, target;

    public HandleAnimatorListener(HandleHolder handle, int y, TextView button, int type, TextView buttonHide) {
        super();
        this.kind = 1;
        this.holder = handle;
        this.yOffset = y;
        this.view = button;
        this.screenWidth = type;
        this.target = buttonHide;
    }

    public HandleAnimatorListener(BookFloatingPlayerService bookFloatingPlayerService, WindowManager.LayoutParams layoutParams, int i, int i2, TextView textView) {
        super();
        this.kind = 0;
        this.target = bookFloatingPlayerService;
        this.holder = layoutParams;
        this.yOffset = i;
        this.screenWidth = i2;
        this.view = textView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        var target = this.target;

        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(animator, "animation");
                // On cancel, only the animation flags and the content alpha are restored. The
                // window layout change is left to onAnimationEnd, which a standard Android
                // animator also calls after a cancel.
                BookFloatingPlayerService service = (BookFloatingPlayerService) target;
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                service.trace("collapseToHandleAnim cancel");
                View view = service.getContentView();
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                break;
            // Kind 1 takes no action of its own on cancel; its cleanup is in onAnimationEnd.
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        var target = this.target;
        int i3 = this.screenWidth;
        var textView = this.view;
        int i5 = this.yOffset;
        Object handleHolder = this.holder;

        switch (kind) {
            case 0:
                AppUtils.checkNotNullParameter(animator, "animation");
                BookFloatingPlayerService service = (BookFloatingPlayerService) target;
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) handleHolder;
                service.setPositionAnimating(false);
                service.setPositionAnimator(null);
                service.trace("collapseToHandleAnim end");
                View view = service.getCollapsedHandle();
                if (view != null) {
                    view.setTranslationX(0.0f);
                }
                View view2 = service.getContentView();
                if (view2 != null) {
                    view2.setAlpha(1.0f);
                }
                View view3 = service.getContentView();
                if (view3 != null) {
                    // Visibility 8 is GONE, so the hidden content and controls take no space in
                    // the shrunk window.
                    view3.setVisibility(8);
                }
                View view4 = service.getControlsView();
                if (view4 != null) {
                    view4.setVisibility(8);
                }
                layoutParams.width = service.getHandleWidth();
                layoutParams.height = ((Number) service.getHandleMarginLazy().getValue()).intValue();
                layoutParams.y = i5;
                // Docks the handle. On the right edge, x is screenWidth minus the handle width,
                // for example 1080 - 48 = 1032; otherwise x is 0.
                layoutParams.x = service.getHandleOnRight() ? i3 - service.getHandleWidth() : 0;
                ViewManager viewManager = service.getWindowManager();
                if (viewManager != null) {
                    // The resized params take effect only when the root view's layout is updated
                    // through the window manager. If there is no window manager, the params are
                    // changed but not applied.
                    viewManager.updateViewLayout(service.getRootView(), layoutParams);
                }
                if (textView != null) {
                    textView.setAlpha(1.0f);
                }
                if (textView != null) {
                    textView.setVisibility(0);
                    break;
                }
                break;
            default:
                HandleHolder handleHolder2 = (HandleHolder) handleHolder;
                handleHolder2.savedY = i5;
                handleHolder2.activeAnimator = null;
                if (textView != null) {
                    // Visibility 4 is INVISIBLE, so the view keeps its layout space. When the
                    // constructor's type argument is 1, the holder's label text is also cleared.
                    textView.setVisibility(4);
                    if (i3 == 1) {
                        TextView textView2 = handleHolder2.label;
                        if (textView2 != null) {
                            textView2.setText((CharSequence) null);
                        }
                    }
                }
                View view5 = (TextView) target;
                if (view5 != null) {
                    view5.setTranslationY(0.0f);
                }
                if (view5 != null) {
                    view5.setAlpha(1.0f);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Object obj = this.target;

        switch (kind) {
            case 1:
                TextView textView2 = (TextView) obj;
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                if (textView2 != null) {
                    // The view is made visible at alpha 0 before the animation runs;
                    // onAnimationEnd later sets its alpha back to 1.
                    textView2.setAlpha(0.0f);
                    break;
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

}
