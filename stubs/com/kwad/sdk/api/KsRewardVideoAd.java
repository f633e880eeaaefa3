package com.kwad.sdk.api;

import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's rewarded video ad. It can be shown until it expires, 30
 * minutes after it loaded.
 */
public class KsRewardVideoAd {
    private final long loadedAt = SystemClock.elapsedRealtime();

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() - loadedAt < KsFullScreenVideoAd.EXPIRE_MS;
    }
}
