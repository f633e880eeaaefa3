/*
 * Parses the callback's position id, builds a Kuaishou scene tagged BANNER from the slot config,
 * and hands the SDK a BannerLoadListener that wraps a CollectFragment. Each failure before the SDK
 * call goes back to the callback as code 80001.
 */
package ad.bridge;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * Kuaishou banner loader: loads one banner for the callback's position id.
 */
public final class BannerAdLoader {
    public final AdContext callback;
    public boolean postToMain;

    public BannerAdLoader(AdContext callback) {
        this.callback = callback;
    }

    public final void loadAd(AdConfig config) {
        long posId;
        try {
            // A missing or non-numeric id, such as "abc", throws here and ends the load before any
            // scene is built.
            posId = Long.valueOf(callback.getPosId());
        } catch (Exception e) {
            callback.onLoadFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId);
        SceneConfigurer.configure(builder, config, "BANNER");
        CollectFragment request = new CollectFragment(callback, null, config, callback.createCallback());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadBannerAd(builder.build(), new BannerLoadListener(request));
        } else {
            callback.onLoadFailed(80001, "加载管理器不可用");
        }
    }
}
