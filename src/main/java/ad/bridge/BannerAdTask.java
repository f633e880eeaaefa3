package ad.bridge;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsBannerAd;

import java.util.function.Function;

import ad.slot.AdConfig;

/**
 * A loaded Kuaishou banner, shown in the container it is given; its events go to callback through
 * BannerInteractionListener.
 */
public final class BannerAdTask extends KsAdHolder {
    public final CollectFragment request;
    public final KsBannerAd bannerAd;
    public final AdConfig config;
    public final BannerInteractionListener interactionListener;

    public BannerAdTask(CollectFragment request, KsBannerAd bannerAd, AdConfig config, Function callback) {
        super(request.loader, callback);
        this.request = request;
        this.bannerAd = bannerAd;
        this.config = config;
        this.interactionListener = new BannerInteractionListener(this);
    }

    public void show(ViewGroup container) {
        showIn(container, bannerAd.getBannerView(container.getContext(), interactionListener));
    }
}
