/*
 * Adapts the platform MediaPlayer to the Aliyun external-player API. The constructor routes each
 * MediaPlayer event to a listener object that holds this player, and the public listener fields
 * receive what those objects report. The state field gates the calls: getDuration and seekTo act
 * only from PLAYER_PREPARED on. updateStatus starts or stops a half-second progress message on
 * handler as playback starts or stops.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import com.aliyun.player.ApasaraExternalPlayer;
import com.aliyun.player.nativeclass.TrackInfo;

/** External player on the platform MediaPlayer: reports its events to the Aliyun listeners. */
public class VideoPlayer extends ApasaraExternalPlayer {

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final PlayerHandler handler = new PlayerHandler(this, Looper.getMainLooper());
    /**
     * getDuration and seekTo compare this by getValue(), so those checks depend on the numeric
     * order of the PlayerStatus values.
     */
    public PlayerStatus state = PlayerStatus.PLAYER_IDLE;
    public long bufferedPosition;
    public boolean autoPlay;
    /**
     * -1 means no seek is waiting; seekTo fills this and pendingSeekMode while the player is not
     * yet prepared.
     */
    public long pendingSeekPosition = -1;
    public int pendingSeekMode;
    public MediaPlayer.TrackInfo[] trackInfos;

    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    public OnLoadStatusListener loadStatusListener;
    public OnFirstFrameRenderListener firstFrameListener;
    public OnBufferPositionUpdateListener bufferPositionListener;
    public OnPositionUpdateListener positionListener;
    public OnStreamInfoGetListener streamInfoListener;
    public OnAutoPlayStartListener autoPlayStartListener;
    public OnSeekStatusListener seekStatusListener;
    public OnVideoSizeChangedListener videoSizeListener;

    public VideoPlayer(Context context) {
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
        mediaPlayer.setOnTimedTextListener(new TimedTextListener());
    }

    /**
     * Copies only the language, as the description; the index is whatever the caller passes in.
     */
    public static TrackInfo toTrackInfo(MediaPlayer.TrackInfo info, int index) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.index = index;
        trackInfo.description = info.getLanguage();
        return trackInfo;
    }

    /**
     * Playing schedules the progress message again. Paused leaves any queued message alone. Every
     * other status cancels message 1000.
     */
    public void updateStatus(PlayerStatus status, boolean notify) {
        state = status;
        if (status == PlayerStatus.PLAYER_PLAYING) {
            updateProgress();
        } else if (status != PlayerStatus.PLAYER_PAUSED) {
            handler.removeMessages(1000);
        }
    }

    /** Polls the positions every half second while the player is alive. */
    public void updateProgress() {
        // Removing first keeps at most one progress message queued, however often this is called.
        handler.removeMessages(1000);
        if (state == PlayerStatus.PLAYER_PLAYING) {
            handler.sendEmptyMessageDelayed(1000, 500);
        }
    }

    public long getDuration() {
        // Returns 0 before the player is prepared and in PLAYER_ERROR, so the MediaPlayer is asked
        // for its duration only in prepared-or-later states.
        return state.getValue() >= PlayerStatus.PLAYER_PREPARED.getValue()
                && state != PlayerStatus.PLAYER_ERROR ? mediaPlayer.getDuration() : 0;
    }

    public long getBufferPosition() {
        return bufferedPosition;
    }

    public long getPlayingPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void start() {
        mediaPlayer.start();
        updateStatus(PlayerStatus.PLAYER_PLAYING, true);
    }

    public void seekTo(long position, int mode) {
        // Before preparation the seek is stored rather than sent, so a later seek overwrites an
        // earlier waiting one.
        if (state.getValue() < PlayerStatus.PLAYER_PREPARED.getValue()) {
            pendingSeekPosition = position;
            pendingSeekMode = mode;
            return;
        }
        mediaPlayer.seekTo((int) position);
    }
}
