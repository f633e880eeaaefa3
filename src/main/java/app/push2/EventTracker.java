package app.push2;

/**
 * The process's push-registration tracker.
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();
}
