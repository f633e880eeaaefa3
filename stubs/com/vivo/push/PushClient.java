// Stand-in for the vivo push SDK's client. There is no vivo push service here: turnOnPush
// computes a reg id from the app and the device, as the service would assign one, reports the
// state to the listener and hands the reg id to the app's OpenClientPushMessageReceiver by
// broadcast, as the service does.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void turnOnPush(IPushActionListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String regId = UUID.nameUUIDFromBytes(("vivo:" + context.getPackageName() + ":" + device)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (listener != null) {
            listener.onStateChanged(0);
        }
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }
}
