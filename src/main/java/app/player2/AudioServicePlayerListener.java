/*
 * Restores the remembered playback position once the service's player is prepared, then starts or
 * pauses by the service's auto-play flag. The prepare and seek-complete handlers share the
 * media-ready flag. Prepare sets it only when it issues a seek. Seek-complete acts only while the
 * flag is set, and then clears it along with both stored positions.
 */
package app.player2;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService;
import app.core.AppLog;

public final class AudioServicePlayerListener implements IPlayer.OnPreparedListener, IPlayer.OnSeekCompleteListener {
    public final BookAudioPlayerService service;
    public final AliPlayer player;

    public AudioServicePlayerListener(BookAudioPlayerService service, AliPlayer player) {
        this.service = service;
        this.player = player;
    }

    @Override
    public final void onPrepared() {
        BookAudioPlayerService it = service;
        long remembered = it.getSeekPositionMs();
        // A positive pending seek position wins; otherwise the saved position is used, so a seek
        // position of 0 with 42000 ms saved seeks to 42000.
        if (!((remembered > 0 ? 1 : (remembered == 0 ? 0 : -1)) > 0)) {
            remembered = it.getPositionMs();
        }
        if (remembered > 0) {
            it.setMediaReady(true);
            it.setSeekPositionMs(remembered);
            player.seekTo(remembered, IPlayer.SeekMode.Accurate);
        } else {
            // With nothing to restore, start or pause immediately, because no seek-complete
            // callback will follow to do it.
            it.setPositionMs(0L);
            if (it.getPrepareAutoPlay()) {
                player.start();
            } else {
                player.pause();
            }
        }
        it.showNotification();
    }

    @Override
    public final void onSeekComplete() {
        BookAudioPlayerService it = service;
        if (it.getMediaReady()) {
            it.setMediaReady(false);
            it.setSeekPositionMs(0L);
            it.setPositionMs(0L);
            boolean LOG_DEBUG_VERBOSE = AppLog.enabled;
            AppLog.logError("AudioBgSwitch service-seek-complete curSec=" + (player.getCurrentPosition() / 1000L) + " durSec=" + (player.getDuration() / 1000L) + " autoPlay=" + it.getPrepareAutoPlay());
            if (it.getPrepareAutoPlay()) {
                player.start();
            } else {
                player.pause();
            }
            it.showNotification();
        }
    }
}
