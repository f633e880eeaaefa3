/*
 * Applies each animation frame to a target object, and type decides both the cast of target and
 * the meaning of the animated value. Types 0 to 3 redraw a Lottie drawable, resize a video dialog
 * window, fade an overlay and fade a view. Any other type drives a RollingTextView by mapping the
 * animation fraction onto each column's list of characters. Each type must be paired with a target
 * of the matching class, or the cast throws ClassCastException.
 */
package app.ui3

import android.animation.ValueAnimator
import app.dialog.VideoDialog
import app.fade.FadeHolder
import app.overlay.DigitBar
import app.rolling.RollingFrame
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieDrawableAccess
import com.yy.mobile.rollingtextview.RollingTextView

class AnimatorUpdateHandler(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val fragment = target as LottieDrawable
                // With async updates off, the layer progress is set through LottieDrawableAccess;
                // with them on, only a redraw is requested.
                if (!fragment.asyncUpdatesEnabled) {
                    LottieDrawableAccess.setLayerProgress(fragment)
                } else {
                    fragment.invalidateSelf()
                }
            }
            1 -> {
                val dialog = target as VideoDialog
                val value = animation.animatedValue as Int
                dialog.setWindowHeight(value)
                // savedHeight keeps the last applied height alongside the window change.
                dialog.savedHeight = value
            }
            2 -> {
                val digitBar = target as DigitBar
                val alpha = animation.animatedValue as Float
                // The overlay alpha takes 0 to 255, so a fraction of 0.5 becomes (0.5 ×
                // 255).toInt() = 127, while alphaFraction keeps the raw 0.5.
                digitBar.overlay.setAlpha((alpha * 0xFF).toInt())
                digitBar.alphaFraction = alpha
            }
            3 -> {
                val view = target as FadeHolder
                val alpha = animation.animatedValue as Float
                view.fadeView.setAlpha(alpha)
            }
            else -> {
                val view = target as RollingTextView
                val progress = animation.animatedFraction.toDouble()
                var state = RollingFrame(0, 0.0, progress, '\u0000', 0.0f)
                val columnSet = view.e
                val columns = columnSet.columns
                // Columns are updated from last to first; each one rolls through its own char list.
                if (columns.isNotEmpty()) {
                    val iterator = columns.listIterator(columns.size)
                    while (iterator.hasPrevious()) {
                        val index = iterator.previousIndex()
                        val column = iterator.previous()
                        val currentState = state
                        // The fraction is spread over the column's char list. With 11 chars and
                        // progress 0.35, offset = 10 × 0.35 = 3.5, giving position 3 and y = 0.5.
                        // At progress 1.0, position is the last index and y is 0.
                        var offset = (columnSet.charLists[index].size - 1).toDouble() * currentState.progress
                        var position = offset.toInt()
                        offset -= position.toDouble()
                        var y = 0.0
                        if (offset >= 0.0) {
                            y = offset * 1.0 - 0.0
                        }
                        // previousWidth is refreshed only when the column moves to a new
                        // character, so widths blend from the width held at that change.
                        if (column.index != position) {
                            column.previousWidth = column.currentWidth
                        }
                        column.index = position
                        val char = column.chars[position]
                        column.currentChar = char
                        val verticalOffset = column.direction.sign
                        if (column.direction.orientation == 0) {
                            // Horizontal columns scroll by the width from before this frame,
                            // because currentWidth is updated further down; other columns scroll
                            // by the line height. sign sets the direction, and the first term is
                            // always 0.
                            column.scrollOffset = (0.0 * (1.0 - currentState.progress)) + (column.currentWidth.toDouble() * y * verticalOffset)
                        } else {
                            column.scrollOffset = (0.0 * (1.0 - currentState.progress)) + (column.manager.lineHeight * y * verticalOffset)
                        }
                        val paint = column.paint
                        // The next char is measured only once the column is more than half way,
                        // and min keeps position + 1 inside the list.
                        val char2 = if (y <= 0.5) {
                            char
                        } else {
                            column.chars[Math.min(position + 1, column.chars.lastIndex)]
                        }
                        column.currentWidth = column.manager.charWidth(char2, paint)
                        if (y > 0.0) {
                            // Width is blended linearly by y: a previous width of 10 and a new
                            // width of 20 at y = 0.5 give 15.
                            column.currentWidth = (((column.currentWidth - column.previousWidth).toDouble() * y) + column.previousWidth.toDouble()).toFloat()
                        }
                        state = RollingFrame(column.index, y, currentState.progress, column.currentChar, column.currentWidth)
                    }
                }
                view.d()
                view.invalidate()
            }
        }
    }
}
