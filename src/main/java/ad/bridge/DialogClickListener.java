package ad.bridge;

import com.kwad.sdk.api.KsSplashScreenAd;

import logging.AdLog;

/**
 * Hears a shown Kuaishou splash ad; once it ends or is skipped the holder lets the ad go.
 */
public final class DialogClickListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdHolder holder;

    public DialogClickListener(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        AdLog.log("TMe", "ks_splash onAdClicked");
    }

    @Override
    public void onAdShowError(int code, String msg) {
        AdLog.log("TMe", "ks_splash onAdShowError code=" + code + " msg=" + msg);
        holder.splashAd = null;
    }

    @Override
    public void onAdShowEnd() {
        AdLog.log("TMe", "ks_splash onAdShowEnd");
        holder.splashAd = null;
    }

    @Override
    public void onAdShowStart() {
        AdLog.log("TMe", "ks_splash onAdShowStart");
    }

    @Override
    public void onSkippedAd() {
        AdLog.log("TMe", "ks_splash onSkippedAd");
        holder.splashAd = null;
    }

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
