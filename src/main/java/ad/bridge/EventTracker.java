package ad.bridge;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import adbase.AdContext;

/**
 * A loaded Kuaishou config-feed ad; its events go to callback through ConfigHolder.
 */
public final class EventTracker extends KsAdHolder {
    public WeakReference<Context> contextRef;
    public KsFeedAd feedAd;
    public boolean enableRotate;

    public EventTracker(AdContext loader, Function adCallback) {
        super(loader, adCallback);
    }

    /** Detaches the feed ad's listener and drops the ad and its context. */
    public void destroy() {
        if (feedAd != null) {
            feedAd.setAdInteractionListener(null);
            feedAd = null;
        }
        contextRef = null;
    }
}
