/*
 * Moves one overlay of the player view by a bottom margin, and is a Runnable so a caller can post
 * it to run later. Mode 0 stretches the progress bar across the bottom with 12dp side margins,
 * mode 1 moves only the drag-time overlay, and any other mode moves the loading container.
 */
package app.shortvideo

import android.view.Gravity
import android.widget.FrameLayout
import app.core.DisplayUtils
import com.cylatia.gongduhaoshu.view.AliPlayerView

// mode selects which overlay of the player gets the new bottom margin
class AdjustBottomMarginTask(
    private val playerView: AliPlayerView,
    private val bottomMargin: Int,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val params = playerView.progressBar?.layoutParams as FrameLayout.LayoutParams
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.BOTTOM
                params.marginStart = DisplayUtils.dp2px(12)
                params.marginEnd = DisplayUtils.dp2px(12)
                params.bottomMargin = bottomMargin
                // Assigning the params back is what applies the changed margins to the view.
                playerView.progressBar?.layoutParams = params
            }

            1 -> {
                val params =
                    playerView.dragTimeOverlay?.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = bottomMargin
                playerView.dragTimeOverlay?.layoutParams = params
            }

            else -> {
                (playerView.loadingContainer?.layoutParams as? FrameLayout.LayoutParams)
                    ?.let { params ->
                        params.bottomMargin = (bottomMargin - DisplayUtils.dp2px(2)).coerceAtLeast(0)
                        playerView.loadingContainer?.layoutParams = params
                    }
            }
        }
    }
}
