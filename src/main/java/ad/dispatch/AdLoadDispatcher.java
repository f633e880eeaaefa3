package ad.dispatch;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

import ad.callback.LoaderCallback;
import ad.holder.ActivityAdHolder;
import ad.holder.BannerHolder;
import ad.holder.ConfigHolder;
import ad.holder.NativeAdHolder;
import ad.holder.SecondaryAdHolder;
import ad.slot.AdConfig;

/**
 * Starts one platform load: ties the holder to the load's callback and mediation bridge, and asks
 * the GDT SDK for the ad where the holder carries the SDK listener (interstitial, full video).
 */
public final class AdLoadDispatcher {

    private AdLoadDispatcher() {
    }

    public static void dispatch(Context context, AdConfig slot, Function source, Object holder, LoaderCallback callback) {
        callback.loader.bridgeFunction = source;
        callback.loader.adSlotValueSet = slot;
        String codeId = slot != null ? slot.getCodeId() : null;
        if (holder instanceof BannerHolder) {
            BannerHolder interstitial = (BannerHolder) holder;
            interstitial.adData = callback;
            interstitial.bridge = source;
            interstitial.activity = (Activity) context;
            new UnifiedInterstitialAD(interstitial.activity, codeId, interstitial.listener).loadFullScreenAD();
        } else if (holder instanceof ConfigHolder) {
            new UnifiedInterstitialAD((Activity) context, codeId, ((ConfigHolder) holder).listener).loadFullScreenAD();
        } else if (holder instanceof ActivityAdHolder) {
            ((ActivityAdHolder) holder).adData = callback;
        } else if (holder instanceof NativeAdHolder) {
            ((NativeAdHolder) holder).adData = callback;
        } else if (holder instanceof SecondaryAdHolder) {
            ((SecondaryAdHolder) holder).adData = callback;
        }
    }
}
