package okhttp3;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel helpers (API 26) the app build synthesized (shortened name); the channel
 * is the one push notifications are posted to.
 */
public final class PushChannels {
    public static final String PUSH_CHANNEL_ID = "gdhs_push";

    private PushChannels() {
    }

    /** The new push channel, shown with high importance. */
    public static NotificationChannel newPushChannel() {
        return new NotificationChannel(PUSH_CHANNEL_ID, "推送通知", NotificationManager.IMPORTANCE_HIGH);
    }

    /** The push channel already registered with manager, or null. */
    public static NotificationChannel findPushChannel(NotificationManager manager) {
        return manager.getNotificationChannel(PUSH_CHANNEL_ID);
    }
}
