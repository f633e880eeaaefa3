package app.core

import android.content.Intent
import android.media.AudioManager
import app.config.url.AppContextHolder
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService

/**
 * The focus listener the book audio players request and abandon audio focus with. When another
 * app takes focus for good, the background book audio stops; short losses are left to the system.
 */
class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            val context = AppContextHolder.getContext()
            context.stopService(Intent(context, BookAudioPlayerService::class.java))
        }
    }
}
