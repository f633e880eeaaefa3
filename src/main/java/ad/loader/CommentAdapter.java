package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.banner2.UnifiedBannerView;

import ad.callback.AdCallbackAdapter;
import ad.slot.AdConfig;
import ad.sdk.bridge.AdEventBinding;
import adapters.BannerAdHolder;

/**
 * Banner loader (factory code 20007): loads a GDT banner view, whose callbacks an
 * AdCallbackAdapter of kind 1 forwards to the load's bridge. Needs an Activity context, else error
 * 80006.
 */
public final class CommentAdapter extends AdEventBinding {
    public BannerAdHolder holder;

    @Override
    public final void loadAd(Context context, AdConfig adSlotValueSet) {
        if (!(context instanceof Activity)) {
            onLoadFail(80006, "context type error, context need activity");
            return;
        }
        this.adSlotValueSet = adSlotValueSet;
        holder = new BannerAdHolder();
        holder.callback = bridgeFunction;
        String codeId = adSlotValueSet != null ? adSlotValueSet.getCodeId() : null;
        holder.bannerView = new UnifiedBannerView((Activity) context, codeId, new AdCallbackAdapter(holder, 1));
        holder.bannerView.loadAD();
    }
}
