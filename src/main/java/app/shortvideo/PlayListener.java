package app.shortvideo;

/**
 * Told by a live player view how playback goes: playing, or an error with its code and message.
 */
public interface PlayListener {
    void handlePlayError(int code, String msg);

    void handlePlaying();
}
