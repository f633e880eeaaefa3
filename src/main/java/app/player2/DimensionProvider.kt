/*
 * Function object whose invoke does one of four things chosen by mode: return 12dp in pixels as a
 * Float, notify the first fullscreen frame, open the audio notification settings page, or return
 * the touch slop. The result is typed Any, so callers must cast it.
 */
package app.player2

import android.view.ViewConfiguration
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity

class DimensionProvider(private val activity: VideoPlayerActivity, private val mode: Int): () -> Any{
    override fun invoke() = when(mode){
        0 -> {
            activity.dp2px(12).toFloat()
        }
        1 -> {
            activity.onFullscreenFirstFrameRendered()
            Unit
        }
        2 -> {
            activity.openAudioNotificationSettingsPage()
            Unit
        }
        else -> {
            ViewConfiguration.get(activity).scaledTouchSlop
        }
    }
}
