package app.compare;

/**
 * Told when the app comes back to the foreground (SuperShortVideoHolder.listeners); delegate is
 * the object the listener acts for.
 */
public abstract class VideoPlayerListener {
    public final Object delegate;

    public VideoPlayerListener(Object delegate) {
        this.delegate = delegate;
    }

    public abstract void onSwitchForeground();
}
