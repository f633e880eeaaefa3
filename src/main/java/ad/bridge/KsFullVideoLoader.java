/*
 * Starts a full-screen video ad load. It parses the position id, builds and configures an SDK
 * scene, and hands the SDK the load listener of a new KsFullVideoAdHolder. That listener receives
 * the outcome, since loadAd returns nothing.
 */
package ad.bridge;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import app.dispatch.SimpleLoader;
import ad.slot.AdConfig;
import adbase.AdContext;
import logging.AdLog;

public final class KsFullVideoLoader {
    public boolean loadInProgress;
    public final SimpleLoader callbackHolder;

    public KsFullVideoLoader(SimpleLoader simpleLoader) {
        this.callbackHolder = simpleLoader;
    }

    public final void loadAd(AdConfig adConfig) {
        AdContext context = this.callbackHolder;
        long placementId;
        try {
            // If parsing the position id throws, failure 80001 is reported and loadAd returns
            // before any scene is built or SDK call is made.
            placementId = Long.valueOf(context.getPosId());
        } catch (Exception e) {
            context.onLoadFailed(80001, "代码位不合法");
            return;
        }

        KsScene.Builder sceneBuilder = new KsScene.Builder(placementId);
        // Configuration has to come before build(), because the scene is built from this builder's
        // state.
        SceneConfigurer.configure(sceneBuilder, adConfig, "FULL_VIDEO");

        KsScene scene = sceneBuilder.build();
        KsFullVideoAdHolder loaderStatus = new KsFullVideoAdHolder(this, adConfig, context.getSlot());
        AdLog.log("TMe", "ks_KsFullVideoLoader loadAd");
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, loaderStatus.loadListener);
    }

    /** Whether the load was posted to the main thread rather than run on the caller's. */
    public boolean postToMain;
}
