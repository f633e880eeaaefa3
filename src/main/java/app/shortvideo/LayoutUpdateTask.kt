/*
 * Resizes and repositions parts of a short-video controller to fit a state code and whether the
 * player is fullscreen. As a Runnable it can be posted to run later, and mode picks one of three
 * private updates. Each update reads a view's current layout params, changes them and assigns them
 * back so the change takes effect. Updating the episode button also rearranges the text, arrow,
 * seekbar host and audio progress labels inside it.
 */
package app.shortvideo

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.DisplayUtils
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView

class LayoutUpdateTask(
    private val controller: ShortVideoControllerView,
    private val state: Int,
    private val fullscreen: Boolean,
    private val mode: Int,
) : Runnable {
    /**
     * Mode 0 moves the speed/more group, mode 1 resizes the episode container, and any other value
     * lays out the episode button and its children.
     */
    override fun run() {
        when (mode) {
            0 -> updateSpeedMoreGroup()
            1 -> updateEpisodeContainer()
            else -> updateEpisodeButton()
        }
    }

    private fun updateSpeedMoreGroup() {
        // Returns without change when the group's params are not FrameLayout params.
        val params = controller.mBinding.speedMoreGroup.layoutParams as? FrameLayout.LayoutParams ?: return
        params.topMargin = if (state == 1 && fullscreen) {
            DisplayUtils.dp2px(56)
        } else {
            DisplayUtils.dp2px(50)
        }
        controller.mBinding.speedMoreGroup.layoutParams = params
        // Only state 1 in fullscreen gets the 56dp top margin and a 30dp shift to the right. Every
        // other case resets to 50dp and no shift, so a later run after a state change undoes the
        // offset.
        controller.mBinding.speedMoreGroup.translationX = if (state == 1 && fullscreen) {
            DisplayUtils.dp2px(30).toFloat()
        } else {
            0f
        }
    }

    private fun updateEpisodeContainer() {
        val params = controller.mBinding.episodeContainer.layoutParams as LinearLayout.LayoutParams
        // Branches are checked in order: state 1 gives 38dp whatever fullscreen is, state 0 in
        // fullscreen gives 56dp, and anything else, including other state codes, gives 44dp.
        params.height = when {
            state == 1 -> DisplayUtils.dp2px(38)
            state == 0 && fullscreen -> DisplayUtils.dp2px(56)
            else -> DisplayUtils.dp2px(44)
        }
        controller.mBinding.episodeContainer.layoutParams = params
    }

    private fun updateEpisodeButton() {
        val params = controller.mBinding.episodeButton.layoutParams as FrameLayout.LayoutParams
        // State 1 gives a 38dp-high button, either full width with 12dp margins in fullscreen or a
        // fixed 302dp start-aligned box otherwise. Any other state fills the width with no margins
        // and a height of 56dp in fullscreen or 44dp otherwise.
        if (state == 1) {
            if (fullscreen) {
                params.apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = DisplayUtils.dp2px(38)
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = DisplayUtils.dp2px(12)
                    marginEnd = DisplayUtils.dp2px(12)
                }
            } else {
                params.apply {
                    width = DisplayUtils.dp2px(302)
                    height = DisplayUtils.dp2px(38)
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    marginStart = DisplayUtils.dp2px(12)
                    marginEnd = 0
                }
            }
        } else {
            params.apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = DisplayUtils.dp2px(if (fullscreen) 56 else 44)
                gravity = Gravity.NO_GRAVITY
                marginStart = 0
                marginEnd = 0
            }
        }
        controller.mBinding.episodeButton.layoutParams = params

        // Each following view is only updated while the previous one had FrameLayout params.
        if (state != 0 || !fullscreen) {
            val textParams =
                (controller.mBinding.episodeText.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    topMargin = 0
                    marginStart = 0
                } ?: return
            controller.mBinding.episodeText.layoutParams = textParams

            val arrowParams =
                (controller.mBinding.episodeArrow.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    topMargin = 0
                    marginEnd = 0
                } ?: return
            controller.mBinding.episodeArrow.layoutParams = arrowParams

            val seekbarParams =
                (controller.mBinding.videoSeekbarHost.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.BOTTOM
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomMargin = 0
                } ?: return
            controller.mBinding.videoSeekbarHost.layoutParams = seekbarParams
            // Skips the taller layout below, which only state 0 in fullscreen reaches, so the
            // audio progress labels keep their previous params here.
            return
        }

        // In state 0 fullscreen the text and arrow sit at the top with an 8dp top margin and 12dp
        // side margins, leaving room below for a 16dp seekbar and the time labels.
        val textParams =
            (controller.mBinding.episodeText.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.START or Gravity.TOP
                height = DisplayUtils.dp2px(24)
                topMargin = DisplayUtils.dp2px(8)
                marginStart = DisplayUtils.dp2px(12)
            } ?: return
        controller.mBinding.episodeText.layoutParams = textParams

        val arrowParams =
            (controller.mBinding.episodeArrow.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = DisplayUtils.dp2px(8)
                marginEnd = DisplayUtils.dp2px(12)
            } ?: return
        controller.mBinding.episodeArrow.layoutParams = arrowParams

        val seekbarParams =
            (controller.mBinding.videoSeekbarHost.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.BOTTOM
                height = DisplayUtils.dp2px(16)
                bottomMargin = DisplayUtils.dp2px(4)
            } ?: return
        controller.mBinding.videoSeekbarHost.layoutParams = seekbarParams

        // The current-time and total-time labels sit in the two bottom corners, 4dp up like the
        // seekbar.
        val currentParams =
            (controller.mBinding.audioProgressCurrentText.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.START or Gravity.BOTTOM
                bottomMargin = DisplayUtils.dp2px(4)
                marginStart = DisplayUtils.dp2px(12)
            } ?: return
        controller.mBinding.audioProgressCurrentText.layoutParams = currentParams

        val totalParams =
            (controller.mBinding.audioProgressTotalText.layoutParams as? FrameLayout.LayoutParams)?.apply {
                gravity = Gravity.END or Gravity.BOTTOM
                bottomMargin = DisplayUtils.dp2px(4)
                marginEnd = DisplayUtils.dp2px(12)
            } ?: return
        controller.mBinding.audioProgressTotalText.layoutParams = totalParams
    }

}
