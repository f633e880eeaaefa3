/*
 * Receives MediaPlayer timed-text events and discards them, without holding any player reference.
 */
package app.player;

import android.media.MediaPlayer;
import android.media.TimedText;

public final class TimedTextListener implements MediaPlayer.OnTimedTextListener {

    @Override
    public final void onTimedText(MediaPlayer mp, TimedText text) {
    }
}
