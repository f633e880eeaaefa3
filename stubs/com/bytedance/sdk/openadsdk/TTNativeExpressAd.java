package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the Pangle (CSJ) SDK's loaded template ad (feed, banner, draw), served by a
 * network's adapter: render has the adapter show it in the ad's view, which the app puts on its
 * page; the adapter's events reach the interaction listener (shown, clicked, and dismissed for an
 * AdInteractionListener).
 */
public final class TTNativeExpressAd {
    private static final int INTERACTION_BROWSER = 2;
    private static final int ERROR_RENDER = 107;

    private final MediationAdn.Ad ad;
    private final MediationBaseManager mediationManager;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, MediationAdn.Ad ad) {
        this.ad = ad;
        this.view = new FrameLayout(context);
        this.mediationManager = new MediationBaseManager(ad.slot, ad.adn);
        ad.events = this::onAdnEvent;
    }

    private void onAdnEvent(int id, SparseArray<Object> m) {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (id == MediationAdn.SHOWN) {
            l.onAdShow(view, INTERACTION_BROWSER);
        } else if (id == MediationAdn.CLICKED) {
            l.onAdClicked(view, INTERACTION_BROWSER);
        } else if (id == MediationAdn.CLOSED && l instanceof AdInteractionListener) {
            ((AdInteractionListener) l).onAdDismiss();
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The adapter shows the ad in the ad's view; what it shows is the rendered ad. */
    public void render() {
        ad.show(view);
        if (listener == null) {
            return;
        }
        if (view.getChildCount() > 0) {
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        } else {
            listener.onRenderFail(view, "nothing rendered", ERROR_RENDER);
        }
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        view.removeAllViews();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
