package app.push2;

import app.analytics.AnalyticsTracker;

/**
 * Tracks a named event with the analytics defaults: type 1, no params, the current time and a
 * generated trace id.
 */
public final class PushTracker {

    public static void track(String event) {
        AnalyticsTracker.track(event, 1, null, 0L, null, 0x1E);
    }
}
