/*
 * Update listener for float animations of the floating player, with two behaviours chosen by mode.
 * Mode 0 reveals the window: the root fades from 0.15 to full over the first 65% of progress, the
 * collapsed handle scales toward 1, and the corner radius grows through initialOffset. Any other
 * mode cross-fades the video texture in over the cover image. It also darkens the cover and, on
 * API 31+, blurs it.
 */
package app.player2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import com.cylatia.gongduhaoshu.activity.player.BookFloatingPlayerService

class HandleFadeListener(private val service: BookFloatingPlayerService, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(mode){
            0 -> {
                val value = animator.animatedValue as Float
                // At value 0.325 the body value is 0.5, so the root alpha is 0.575. From value
                // 0.65 onward the root is fully opaque.
                val windowBodyValue = (value / 0.65f).coerceAtMost(1f)
                service.rootView?.alpha = 0.15f + windowBodyValue * 0.85f
                service.coverView?.alpha = windowBodyValue
                service.collapsedHandle?.scaleX = 0.985f + value * 0.015f
                service.collapsedHandle?.scaleY = 0.985f + value * 0.015f
                service.initialOffset = service.getMaxAlpha() * value
                service.contentView?.alpha = 1f
                // invalidateOutline makes the outline provider read the new initialOffset as the
                // corner radius.
                service.contentView?.invalidateOutline()
            }
            else -> {
                val value = animator.animatedValue as Float
                service.textureView?.alpha = value
                service.coverView?.alpha = 1f - value
                val clamped = value.coerceAtMost(1f)
                // At a clamped value of 0.5 the tint alpha is 22 and the blur radius 2.0. The
                // alpha stays within 8 to 36.
                val alpha = (8 + 28 * clamped).toInt().coerceIn(0, 64)
                service.coverView?.setColorFilter(Color.argb(alpha, 0, 0, 0))
                // RenderEffect exists only from Android 12 (API 31), so older devices get the tint
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val radius = 0.6f + clamped * 2.8f
                    service.coverView?.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
                }
            }
        }
    }
}
