package ad.loader;

import ad.sdk.bridge.AdSdkBridge;

import ad.sdk.config.AdSdkConfig;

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
}
