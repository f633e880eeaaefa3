package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the Pangle (CSJ) SDK's ad loader. A rewarded video request with a code id loads
 * at once: onRewardVideoAdLoad, then both cache callbacks, on the main thread. A code id that a
 * custom network serves loads, in every ad form, through that network's adapter (MediationAdn);
 * Pangle itself has no ad of the other forms here (no fill). A request without a code id fails
 * with the SDK's code for a missing code id.
 */
public final class TTAdNative {
    private static final int ERROR_CODE_ID = 40006;
    private static final int ERROR_NO_AD = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            if (MediationAdn.route(slot.codeId) == null) {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
                return;
            }
            load(slot, MediationAdn.REWARD_VIDEO, listener::onError, served -> {
                TTRewardVideoAd mediated = new TTRewardVideoAd(served);
                listener.onRewardVideoAdLoad(mediated);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(mediated);
            });
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> load(slot, MediationAdn.FULL_VIDEO, listener::onError, served -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(served);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }));
    }

    /** A splash ad, loaded within timeout ms; a splash from a network is rendered once loaded. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> load(slot, MediationAdn.SPLASH, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)), served -> {
            CSJSplashAd ad = new CSJSplashAd(served);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }));
    }

    /** Feed ads the network renders (templates). */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, MediationAdn.FEED, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, MediationAdn.BANNER, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, MediationAdn.DRAW, listener);
    }

    private void loadExpress(AdSlot slot, int form, NativeExpressAdListener listener) {
        handler.post(() -> load(slot, form, listener::onError,
                served -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, served)))));
    }

    /** Loads through the network that serves the code id; none serves it: no fill. */
    private void load(AdSlot slot, int form, MediationAdn.Failed failed, Consumer<MediationAdn.Ad> served) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            failed.failed(ERROR_CODE_ID, "code id is empty");
            return;
        }
        String[] adn = MediationAdn.route(slot.codeId);
        if (adn == null) {
            failed.failed(ERROR_NO_AD, "no ad");
            return;
        }
        MediationAdn.load(context, adn, form, served, failed);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
