package androidx.core.app;

/**
 * API-level guard the app build synthesized (shortened name) before the notification channel
 * classes of API 26 are touched; the callers have checked the level already, so there is nothing
 * left to do on the platform classes.
 */
public final class ChannelApiGuard {
    private ChannelApiGuard() {
    }

    public static void beforeChannels() {
    }
}
