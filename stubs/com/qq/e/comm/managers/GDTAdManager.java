package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/**
 * Stand-in for the Tencent GDT ads SDK's ad manager. The stand-in downloads no apps, so it has no
 * pending open-or-install prompt: the dialog is not shown and 0 is returned.
 */
public final class GDTAdManager {
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
