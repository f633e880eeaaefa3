package ad.bridge;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.slot.AdConfig;
import adbase.AdContext;
import app.task.DispatchTask;

/**
 * Kuaishou splash loader; it is also the loaded splash on the mediation side, shown in the
 * container it is given, whose click, show, end and skip go to its listener (1009, 1008, 1014,
 * 1037).
 */
public final class SplashAdLoader extends KsAdHolder implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {
    public boolean postToMain;
    public KsSplashScreenAd splashAd;

    public SplashAdLoader(AdContext loader) {
        super(loader, null);
    }

    public final void loadAd(Context context, AdConfig config) {
        long posId;
        try {
            posId = Long.valueOf(config.getCodeId());
        } catch (Exception e) {
            loader.onLoadFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId);
        SceneConfigurer.configure(builder, config, "SPLASH");
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadSplashScreenAd(builder.build(), this);
        } else {
            loader.onLoadFailed(80001, "loadManager为空");
        }
    }

    @Override
    public void onError(int code, String msg) {
        loader.onLoadFailed(code, msg);
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        if (ad == null) {
            loader.onLoadFailed(80001, "load成功，返回为空");
            return;
        }
        splashAd = ad;
        callback = loader.createCallback();
        loader.onAdLoaded(this, callback);
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdShowError(int code, String msg) {
    }

    @Override
    public void onAdShowEnd() {
        send(1014);
    }

    @Override
    public void onAdShowStart() {
        send(1008);
    }

    @Override
    public void onSkippedAd() {
        send(1037);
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

    /** Shows the loaded splash in the container (on the main thread), this ad hearing it. */
    public void show(ViewGroup container) {
        SplashAdHolder holder = new SplashAdHolder();
        holder.splashAd = splashAd;
        holder.events = this;
        MainThreadPoster.post(new DispatchTask(13, holder, container));
    }

    /** Drops the loaded splash; nothing more is shown from this load. */
    public void destroy() {
        splashAd = null;
    }
}
