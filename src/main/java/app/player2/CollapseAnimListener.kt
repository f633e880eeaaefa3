/*
 * Animates a floating window's move from one position to another. It is driven by a 0–1 float
 * ValueAnimator, and each frame writes the size and position into the shared layout params and
 * pushes them to the window manager. Meanwhile the content fades out and an optional view fades
 * in.
 */
package app.player2

import android.animation.ValueAnimator
import android.view.WindowManager
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService

class CollapseAnimListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val startX: Int,
    private val targetX: Int,
    private val startY: Int,
    private val targetY: Int,
    private val service: BookFloatingPlayerService,
    private val fadeView: TextView?,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        // Linear interpolation between start and target. With startX 0, targetX 100 and progress
        // 0.5, x becomes 50.
        layoutParams.x = (startX + (targetX - startX) * progress).toInt()
        layoutParams.y = (startY + (targetY - startY) * progress).toInt()
        service.windowManager?.updateViewLayout(service.rootView, layoutParams)
        // The content fades out over the first 35% of progress, and the fade view fades in over
        // the next 25%. At progress 0.5, exit is 1 (content hidden) and enter is 0.6.
        val exit = (progress / 0.35f).coerceAtMost(1f)
        service.contentView?.alpha = 1f - exit
        val enter = ((progress - 0.35f) / 0.25f).coerceAtMost(1f)
        fadeView?.alpha = enter
    }
}
