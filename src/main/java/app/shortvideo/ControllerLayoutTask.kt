/*
 * Runnable that changes a ShortVideoControllerView layout when run, with mode choosing which of
 * three adjustments to make. Modes 1 and above delegate to the view's static helpers. Mode 0 edits
 * layout params directly and needs the episode button and full-screen icon to have
 * FrameLayout.LayoutParams.
 */
package app.shortvideo

import android.view.Gravity
import android.widget.FrameLayout
import app.core.DisplayUtils
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView

/** 布局调整任务：mode=0 按选集按钮的起始边距重新放置全屏图标，mode=1 与其余值分别调用 ShortVideoControllerView 的对应重置方法 */
class ControllerLayoutTask(private val controller: ShortVideoControllerView, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Throws ClassCastException if either view is not inside a FrameLayout.
                val lp = controller.mBinding.episodeButton.layoutParams as FrameLayout.LayoutParams
                val fullScreenIconLp = controller.mBinding.bookPlayerFullScreenIcon.layoutParams as FrameLayout.LayoutParams
                fullScreenIconLp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // The margin is in pixels: the episode button's start margin plus 320dp converted,
                // e.g. 40px plus 320dp.
                fullScreenIconLp.marginStart = lp.marginStart + DisplayUtils.dp2px(320)
                // The end margin is cleared so that, with START gravity, only the start margin
                // places the icon.
                fullScreenIconLp.marginEnd = 0
                // The params are assigned back to the view so the new margins and gravity are laid
                // out.
                controller.mBinding.bookPlayerFullScreenIcon.layoutParams = fullScreenIconLp
            }

            1 -> ShortVideoControllerView.adjustRightViewMargin(controller)
            else -> ShortVideoControllerView.adjustDescFrameMargin(controller)
        }
    }
}
