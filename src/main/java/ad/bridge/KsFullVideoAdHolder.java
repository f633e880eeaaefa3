package ad.bridge;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import android.app.Activity;

import java.util.List;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * One Kuaishou full-screen video load: loadListener takes the SDK's answer, ad is the loaded ad,
 * whose play events go to its own mediation listener.
 */
public final class KsFullVideoAdHolder extends KsAdHolder {
    public final KsFullVideoLoader fullVideoLoader;
    public final AdConfig config;
    public KsFullScreenVideoAd ad;
    public boolean failed;
    public final KsLoadManager.FullScreenVideoAdListener loadListener = new KsLoadManager.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            failed = true;
            fullVideoLoader.loadInProgress = false;
            fullVideoLoader.callbackHolder.onLoadFailed(code, msg);
        }

        @Override
        public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
            fullVideoLoader.loadInProgress = false;
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                onError(80001, "load成功，list为空");
                return;
            }
            ad = ads.get(0);
            ad.setFullScreenVideoAdInteractionListener(new KsFullVideoListener(new VideoPlayerBinding(KsFullVideoAdHolder.this)));
            callback = fullVideoLoader.callbackHolder.createCallback();
            fullVideoLoader.callbackHolder.onAdLoaded(KsFullVideoAdHolder.this, callback);
        }
    };

    public KsFullVideoAdHolder(KsFullVideoLoader fullVideoLoader, AdConfig config, AdConfig slot) {
        super(fullVideoLoader.callbackHolder, null);
        this.fullVideoLoader = fullVideoLoader;
        this.config = config;
        this.slot = slot;
        fullVideoLoader.loadInProgress = true;
    }

    /** 2 ready, 1 still loading, 4 failed or expired. */
    public int getStatus() {
        if (ad != null) {
            return ad.isAdEnable() ? 2 : 4;
        }
        return failed ? 4 : 1;
    }

    /** Shows the loaded ad in the activity, muted when the slot asks for it; an expired ad is not shown. */
    public void attach(Activity activity) {
        if (ad == null || !ad.isAdEnable()) {
            return;
        }
        boolean mute = config != null && config.isMuted();
        ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(!mute).build());
    }
}
