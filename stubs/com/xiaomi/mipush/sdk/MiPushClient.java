// Stand-in for the Xiaomi push SDK's client. There is no Mi push service here, so the device is
// never registered and no reg id is ever assigned.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}
