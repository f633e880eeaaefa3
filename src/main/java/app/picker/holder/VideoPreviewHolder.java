package app.picker.holder;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The picker's video preview page: the player of the picked video, its elapsed-time label and its
 * seek bar.
 */
public class VideoPreviewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final MediaPlayer player;
    public final TextView timeView;
    public final SeekBar seekBar;

    public VideoPreviewHolder(MediaPlayer player, TextView timeView, SeekBar seekBar) {
        this.player = player;
        this.timeView = timeView;
        this.seekBar = seekBar;
    }

    /** True once the player knows the video's duration, so a seek has somewhere to go. */
    public final boolean isSeekable() {
        try {
            return player != null && player.getDuration() > 0;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Posts the elapsed-time updates on the main thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
}
