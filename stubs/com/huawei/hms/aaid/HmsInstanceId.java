// Stand-in for Huawei Mobile Services' push token source. There are no HMS Core services here: a
// token request with an app id is answered with a token computed from the app id, the app and the
// device, as HMS Core answers with the token it issued; without an app id it fails as HMS does.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    public static final int ARGUMENTS_INVALID = 907135000;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.trim().isEmpty()) {
            throw new ApiException(ARGUMENTS_INVALID, "app id is empty (" + scope + ")");
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "HW" + UUID.nameUUIDFromBytes((appId + ":" + scope + ":" + context.getPackageName() + ":" + device)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
