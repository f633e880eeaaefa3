// Stand-in for the Honor push SDK's client. There is no Honor push service here: getPushToken
// answers with a token computed from the app and the device, as the SDK answers with the token
// the push service issued; before init it fails as the SDK does.
package com.hihonor.push.sdk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitEnabled) {
        this.context = context.getApplicationContext();
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(-1, "not initialized");
            return;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(UUID.nameUUIDFromBytes(("honor:" + context.getPackageName() + ":" + device)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }
}
