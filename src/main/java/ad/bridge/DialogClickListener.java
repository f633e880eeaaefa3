/*
 * Logs each splash callback under the TMe tag, then forwards it to holder.events when one is set,
 * so a splash shown without a listener still logs. The show error, show end and skip callbacks
 * first clear holder.splashAd, ending the holder's hold on the ad; start and click leave it in
 * place.
 */
package ad.bridge;

import com.kwad.sdk.api.KsSplashScreenAd;

import logging.AdLog;

/**
 * Hears a shown Kuaishou splash ad and passes its show, click, end and skip on to the holder's
 * listener; once it ends or is skipped the holder lets the ad go.
 */
public final class DialogClickListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdHolder holder;

    public DialogClickListener(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        AdLog.log("TMe", "ks_splash onAdClicked");
        if (holder.events != null) {
            holder.events.onAdClicked();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        AdLog.log("TMe", "ks_splash onAdShowError code=" + code + " msg=" + msg);
        // Cleared before the listener runs, so anything that listener calls already sees no ad
        // held.
        holder.splashAd = null;
        if (holder.events != null) {
            holder.events.onAdShowError(code, msg);
        }
    }

    @Override
    public void onAdShowEnd() {
        AdLog.log("TMe", "ks_splash onAdShowEnd");
        holder.splashAd = null;
        if (holder.events != null) {
            holder.events.onAdShowEnd();
        }
    }

    @Override
    public void onAdShowStart() {
        AdLog.log("TMe", "ks_splash onAdShowStart");
        if (holder.events != null) {
            holder.events.onAdShowStart();
        }
    }

    @Override
    public void onSkippedAd() {
        AdLog.log("TMe", "ks_splash onSkippedAd");
        holder.splashAd = null;
        if (holder.events != null) {
            holder.events.onSkippedAd();
        }
    }

    /**
     * The download-tip dialog callbacks are neither logged nor forwarded.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }
}
