package ad.bridge;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import adbase.AdContext;

/**
 * A loaded Kuaishou config-feed ad, shown in the container it is given; its events go to callback
 * through ConfigHolder.
 */
public final class EventTracker extends KsAdHolder {
    public WeakReference<Context> contextRef;
    public KsFeedAd feedAd;
    public boolean enableRotate;

    public EventTracker(AdContext loader, Function adCallback) {
        super(loader, adCallback);
    }

    /** Shows the feed ad's view in the container. */
    public void show(ViewGroup container) {
        if (feedAd != null) {
            showIn(container, feedAd.getFeedView(container.getContext()));
        }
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
