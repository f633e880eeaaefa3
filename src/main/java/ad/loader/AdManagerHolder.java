package ad.loader;

import ad.sdk.bridge.AdSdkBridge;

import adconfig.AdSdkConfig;

import ads.adapter.AdManager;

public final class AdManagerHolder extends AdSdkBridge {
    public volatile AdManager manager;
    public AdSdkConfig config2;
    public volatile boolean ready;

    /**
     * Creates the manager on first use, guarded by double-checked locking.
     */
    public final AdManager getManager() {
        AdManager adManager = this.manager;
        if (adManager == null) {
            // The lock is the class object, shared by every holder; re-reading inside it stops a
            // racing thread from creating a second manager.
            synchronized (AdManager.class) {
                adManager = this.manager;
                if (adManager == null) {
                    adManager = new AdManager();
                    this.manager = adManager;
                }
            }
        }
        return adManager;
    }

    /**
     * The GDT start result: 1 started, 0 failed. The times go to the init callback's stats; a
     * success marks the holder ready and reports the SDK ready, a failure reports the init failure.
     */
    public final void onStartResult(int result, long startTime, long endTime) {
        reportStats(result, startTime, endTime);
        if (result == 1) {
            synchronized (AdManagerHolder.class) {
                this.ready = true;
            }
            onSdkReady();
        } else {
            reportInitFailure("gdt start fail");
        }
    }
}
