package ad.bridge;

import com.kwad.sdk.api.KsNativeAd;

import java.util.function.Function;

import ad.slot.AdConfig;

/**
 * A loaded Kuaishou native ad of a single-ad load; its clicks and shows go to callback through
 * NativeInteractionListener.
 */
public final class EventDispatcher extends KsAdHolder {
    public final CollectFragment request;
    public final KsNativeAd nativeAd;
    public final AdConfig config;
    public final NativeInteractionListener interactionListener;

    public EventDispatcher(CollectFragment request, KsNativeAd nativeAd, AdConfig config, Function callback) {
        super(request.loader, callback);
        this.request = request;
        this.nativeAd = nativeAd;
        this.config = config;
        this.interactionListener = new NativeInteractionListener(this);
    }
}
