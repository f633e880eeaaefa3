/*
 * Update listener for an Int ValueAnimator that slides the floating window horizontally. Each
 * frame stores the new x, pushes the layout to the window manager and recomputes the handle alpha
 * for that x. It is used for the snap-to-side animation on release.
 */
package app.player2

import android.animation.ValueAnimator
import android.view.WindowManager
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService

class DragPositionListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val service: BookFloatingPlayerService,
    private val screenWidth: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        layoutParams.x = animator.animatedValue as Int
        service.windowManager?.updateViewLayout(service.rootView, layoutParams)
        service.updateHandleAlpha(layoutParams.x, screenWidth)
    }
}
