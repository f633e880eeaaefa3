/*
 * Starts a rewarded-video load from an AdConfig. It parses the position id, then builds a KsScene
 * with optional reward-callback extra data and shared scene settings. It wires a
 * RewardVideoCallback and RewardVideoLoadListener to the ContextLoader's callback function, and
 * sends that function the holder before loading begins.
 */
package ad.bridge;

import android.util.SparseArray;

import app.dispatch.ContextLoader;
import app.lifecycle.AdEventReporter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import ad.slot.AdConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class RewardAdLoader {

    public final ContextLoader callback;
    public boolean flag;

    public RewardAdLoader(ContextLoader callback) {
        this.callback = callback;
    }

    public final void loadRewardAd(AdConfig config) {
        ContextLoader callback = this.callback;
        long positionId;
        try {
            // A null or non-numeric id such as "abc" throws here. The load then fails with 80001
            // and no scene is built.
            positionId = Long.valueOf(config.getPositionId());
        } catch (Exception ex) {
            callback.onLoadFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(positionId);
        Map<String, String> extraData = new HashMap<>();
        String thirdUserId = config.getThirdUserId();
        if (thirdUserId != null) {
            extraData.put("thirdUserId", thirdUserId);
        }
        Map extras = config.getExtras();
        if (extras != null && extras.get("ks") != null) {
            // String.valueOf lets the "ks" extra be any object type.
            extraData.put("extraData", String.valueOf(extras.get("ks")));
        }
        // Extra data is attached only when thirdUserId or the "ks" extra is present.
        if(extraData.size() > 0) {
            builder.rewardCallbackExtraData(extraData);
        }
        SceneConfigurer.configure(builder, config, "REWARD");
        KsScene scene = builder.build();

        Function adFunction = callback.createCallback();
        // The flag is copied now, so later changes to this.flag do not affect this load.
        boolean flag = this.flag;
        RewardVideoCallback callbackHolder = new RewardVideoCallback(config, adFunction);
        RewardVideoLoadListener loadListener = new RewardVideoLoadListener(callbackHolder);
        callbackHolder.loader = callback;
        callbackHolder.config = config;
        callbackHolder.function = adFunction;
        callbackHolder.flag = flag;
        SparseArray<Object> reportInfo = new SparseArray<>();
        AdEventReporter.report(8128, reportInfo, -99999987, -99999985, Void.class);
        // The holder is stored after the report fills the array, so the function receives both in
        // one call.
        reportInfo.put(8035, callbackHolder);
        adFunction.apply(reportInfo);
        // The load runs only when the SDK returns a load manager; else the load fails.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, loadListener);
        } else {
            // Routing through the listener gives the same failure path as an SDK-reported error,
            // reusing code 80001.
            loadListener.onError(80001, "loadManager为空");
        }
    }

    /** Whether the load was posted to the main thread rather than run on the caller's. */
    public boolean postToMain;
}
