package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ads SDK's entry point: its one ad loader.
 */
public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static synchronized KsLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return loadManager;
    }
}
