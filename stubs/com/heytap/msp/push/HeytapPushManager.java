// Stand-in for the OPPO (HeyTap) push SDK's manager. There is no HeyTap push service here: on
// register it hands back a register id computed from the app and the device, as the SDK hands back
// the one the push service assigned, and keeps it for getRegisterID.
package com.heytap.msp.push;

import android.content.Context;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    private static String registerId;

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registerId = "OPPO_" + UUID.nameUUIDFromBytes((context.getPackageName() + ":" + device + ":" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (callback != null) {
            callback.onRegister(0, registerId, context.getPackageName(), null);
        }
    }

    public static String getRegisterID() {
        return registerId;
    }
}
