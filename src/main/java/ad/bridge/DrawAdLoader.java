package ad.bridge;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * Kuaishou draw (in-feed video) loader: loads one feed ad and renders it before reporting it.
 */
public final class DrawAdLoader {
    public final AdContext callback;
    public WeakReference<Context> contextRef;
    public boolean postToMain;

    public DrawAdLoader(AdContext callback) {
        this.callback = callback;
    }

    public final void loadAd(Context context, AdConfig config) {
        long posId;
        try {
            posId = Long.valueOf(config.getCodeId());
        } catch (Exception e) {
            callback.onLoadFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId);
        SceneConfigurer.configure(builder, config, "DRAW");
        CollectFragment request = new CollectFragment(callback, context, config, callback.createCallback());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadFeedAd(builder.build(), new FeedLoadListener(request));
        }
    }
}
