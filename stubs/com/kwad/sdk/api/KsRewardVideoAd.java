package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Stand-in for the Kuaishou ads SDK's rewarded video ad. It can be shown until it expires, 30
 * minutes after it loaded. showRewardVideoAd plays nothing: no play listener is set on it here,
 * so there is nothing to report.
 */
public class KsRewardVideoAd {
    private final long loadedAt = SystemClock.elapsedRealtime();

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() - loadedAt < KsFullScreenVideoAd.EXPIRE_MS;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
    }
}
