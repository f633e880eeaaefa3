package ads.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import banner.BannerAd;

/**
 * A loaded GDT native (self-render) ad as the mediation layer holds it: the request it answers,
 * the SDK's ad data, its slot and tag; its clicks and exposure reach the mediation bridge as a
 * BannerAd's do.
 */
public final class GdtBannerHelper extends BannerAd {
    public final AdRequestConfig request;
    public final NativeUnifiedADData adData;
    public final String slotId;
    public final Object tag;

    public GdtBannerHelper(AdRequestConfig request, NativeUnifiedADData adData, String slotId, Object tag) {
        this.request = request;
        this.adData = adData;
        this.slotId = slotId;
        this.tag = tag;
    }

    public void onClicked() {
        handleClick();
    }

    public void onExposed() {
        handleExposure();
    }
}
