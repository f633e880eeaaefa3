package com.bytedance.sdk.openadsdk;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded splash ad, served by a network's adapter:
 * showSplashView shows it in the app's container through the adapter, and the adapter's events
 * reach the splash listener (shown, clicked, closed: skipped, or its time over).
 */
public final class CSJSplashAd {
    /** Close types: the user skipped it, or its time ran out. */
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_TIME_OVER = 2;

    private final MediationAdn.Ad ad;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;

    CSJSplashAd(MediationAdn.Ad ad) {
        this.ad = ad;
        this.mediationManager = new MediationBaseManager(ad.slot, ad.adn);
        ad.events = this::onAdnEvent;
    }

    private void onAdnEvent(int id, SparseArray<Object> m) {
        SplashAdListener l = listener;
        if (l == null) {
            return;
        }
        if (id == MediationAdn.SHOWN) {
            l.onSplashAdShow(this);
        } else if (id == MediationAdn.CLICKED) {
            l.onSplashAdClick(this);
        } else if (id == MediationAdn.CLOSED || id == MediationAdn.SKIPPED) {
            l.onSplashAdClose(this, id == MediationAdn.SKIPPED ? CLOSE_SKIP : CLOSE_TIME_OVER);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        ad.show(container);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
