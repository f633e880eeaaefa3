package app.ui;

/**
 * Posted when young mode is switched: true when it is turned on (pages close, the benefit tab and
 * the coin view are hidden), false when it is turned off.
 */
public final class ActivityCloseEvent {
    public final boolean enabled;
    public final boolean closed;
    public final boolean shouldFinish;
    /** A poster sets this when the main page should leave its tabs as they are. */
    public boolean ignore;

    public ActivityCloseEvent(boolean enabled) {
        this.enabled = enabled;
        this.closed = enabled;
        this.shouldFinish = enabled;
    }
}
