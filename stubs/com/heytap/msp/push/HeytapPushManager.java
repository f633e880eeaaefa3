// Stand-in for the OPPO (HeyTap) push SDK's manager. There is no HeyTap push service here, so the
// device is never registered and no register id is ever assigned.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static String getRegisterID() {
        return null;
    }
}
