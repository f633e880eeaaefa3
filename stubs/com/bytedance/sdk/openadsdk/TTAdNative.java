package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle (CSJ) SDK's ad loader. A rewarded video request with a code id loads
 * at once: onRewardVideoAdLoad, then both cache callbacks, on the main thread; a code id that a
 * custom network serves loads through that network's adapter (MediationAdn). A request without
 * one fails with the SDK's code for a missing code id.
 */
public final class TTAdNative {
    private static final int ERROR_CODE_ID = 40006;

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
            String[] adn = MediationAdn.route(slot.codeId);
            if (adn != null) {
                MediationAdn.loadRewardVideo(context, adn, listener);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
