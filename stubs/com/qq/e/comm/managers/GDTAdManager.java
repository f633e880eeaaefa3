package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;

/**
 * Stand-in for the Tencent GDT ads SDK's ad manager. The stand-in downloads no apps, so it has no
 * pending open-or-install prompt: the dialog is not shown and 0 is returned.
 */
public final class GDTAdManager {
    String appId;

    /** The bidding buyer id: derived from the app id and the request's values. */
    public String getBuyerId(Map<String, Object> params) {
        return Integer.toHexString((appId + params).hashCode());
    }

    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
