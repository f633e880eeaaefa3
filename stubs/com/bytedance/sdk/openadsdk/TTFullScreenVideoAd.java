package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded full-screen ad (a full-screen video or an
 * interstitial), served by a network's adapter: showFullScreenVideoAd shows it through the
 * adapter, once, and the adapter's events reach the interaction listener.
 */
public final class TTFullScreenVideoAd {
    private final MediationAdn.Ad ad;
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(MediationAdn.Ad ad) {
        this.ad = ad;
        this.mediationManager = new MediationBaseManager(ad.slot, ad.adn);
        ad.events = this::onAdnEvent;
    }

    private void onAdnEvent(int id, SparseArray<Object> m) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (id == MediationAdn.SHOWN) {
            l.onAdShow();
        } else if (id == MediationAdn.CLICKED) {
            l.onAdVideoBarClick();
        } else if (id == MediationAdn.COMPLETE) {
            l.onVideoComplete();
        } else if (id == MediationAdn.SKIPPED) {
            l.onSkippedVideo();
        } else if (id == MediationAdn.CLOSED) {
            l.onAdClose();
        }
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        // In this stub, ads of this form come only from a custom network's adapter, which draws
        // the ad itself, whereas the Pangle SDK also serves and plays its own full-screen ads.
        ad.show(activity);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
