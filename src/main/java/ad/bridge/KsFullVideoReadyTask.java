/*
 * Answers status queries about a full-screen video holder. Type 0 checks whether the loaded ad can
 * be shown. Any other type returns the holder's getStatus() result unchanged.
 */
package ad.bridge;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Callable;

import logging.AdLog;

public final class KsFullVideoReadyTask implements Callable {
    public final int type;
    public final KsFullVideoAdHolder loader;

    public KsFullVideoReadyTask(KsFullVideoAdHolder loader, int type) {
        this.type = type;
        this.loader = loader;
    }
    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                KsFullVideoAdHolder holder = this.loader;
                AdLog.log("TMe", "ks_KsFullVideoLoader isReadyStatus");
                // A null ad gives 4 without isAdEnable being called.
                KsFullScreenVideoAd ad = holder.ad;
                // 2 when the loaded ad can be shown, 4 otherwise
                return ad != null && ad.isAdEnable() ? 2 : 4;
            default:
                return this.loader.getStatus();
        }
    }
}
