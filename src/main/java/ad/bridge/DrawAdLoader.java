/*
 * loadAd parses the slot's code id, tags a scene as DRAW and registers this object as the SDK's
 * listener, keeping the config for the answer. onDrawAdLoad wraps the first ad in a DrawAdHolder
 * with a fresh mediation callback, makes the holder the ad's interaction listener, runs a UI task
 * on it, and only then reports it. onError and an empty list go back as load failures.
 */
package ad.bridge;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.slot.AdConfig;
import adbase.AdContext;
import app.ui2.UiTaskRunnable;

/**
 * Kuaishou draw (full-screen in-feed video) loader: loads a draw ad, builds its view in the
 * context it was asked from (held weakly) and then reports the ad.
 */
public final class DrawAdLoader implements KsLoadManager.DrawAdListener {
    public final AdContext callback;
    public WeakReference<Context> contextRef;
    public boolean postToMain;
    private AdConfig config;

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
        // Stored only after the id parses, because onDrawAdLoad reads its width; a failed parse
        // returns first.
        this.config = config;
        KsScene.Builder builder = new KsScene.Builder(posId);
        SceneConfigurer.configure(builder, config, "DRAW");
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadDrawAd(builder.build(), this);
        } else {
            callback.onLoadFailed(80001, "loadManager为空");
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onLoadFailed(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        // Only the first ad is used; a null or empty list, or a null first entry, fails with
        // 80001.
        KsDrawAd ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        if (ad == null) {
            callback.onLoadFailed(80001, "load成功，list为空");
            return;
        }
        DrawAdHolder holder = new DrawAdHolder(callback, callback.createCallback());
        holder.drawAd = ad;
        holder.contextRef = contextRef;
        // The height is passed as 0, which showDrawView turns into MATCH_PARENT.
        holder.adConfig = new DrawAdHolder.AdSize(config.getWidthPx(), 0);
        ad.setAdInteractionListener(holder);
        new UiTaskRunnable(holder, 15).run();
        callback.onAdLoaded(holder, holder.callback);
    }
}
