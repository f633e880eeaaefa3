/*
 * Static wrappers over Android APIs. They clear the BitmapFactory color-space and config fields,
 * build and apply a notification channel with the fixed ID "HwPushChannelID", create a
 * SurfaceTexture, and register broadcast receivers. All five register methods make the same call,
 * so choosing among them changes nothing in behavior.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;


public abstract class PushCompat {

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Sets the field to null on the caller's Options instance, which is modified in place.
        options.outColorSpace = null;
    }

    public static NotificationChannel createHuaweiChannel(String channelName) {
        // The channel uses IMPORTANCE_DEFAULT. Its ID must match the one setHuaweiChannelId
        // applies, or builders will point at a channel that was never created.
        return new NotificationChannel("HwPushChannelID", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setHuaweiChannelId(Notification.Builder builder) {
        builder.setChannelId("HwPushChannelID");
    }

    public static SurfaceTexture createSurfaceTexture() {
        // Passing false selects the normal mode rather than single-buffer mode.
        return new SurfaceTexture(false);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void registerIntentFilterReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        // A null scheduler delivers onReceive on the main thread. RECEIVER_NOT_EXPORTED keeps
        // other apps' broadcasts out. Only senders holding the given permission are delivered.
        context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOptionsReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushReceiverWithOptions(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushCoreReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }
}
