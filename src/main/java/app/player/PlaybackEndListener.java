package app.player;

/**
 * Told by the player view when the current video plays to its end and when playback fails with
 * an error code.
 */
public interface PlaybackEndListener {

    void onPlaybackEnd();

    void onPlaybackError(int code);
}
