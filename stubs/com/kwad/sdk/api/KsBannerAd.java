package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ads SDK's banner ad: what KsLoadManager.loadBannerAd hands over. Its
 * view is a plain FrameLayout with a close button: the first attach to a window reports onAdShow,
 * a tap onAdClicked, and the close button onAdClose, taking the banner off its parent.
 */
public class KsBannerAd {
    KsBannerAd() {
    }

    public View getBannerView(Context context, BannerAdInteractionListener listener) {
        FrameLayout banner = new FrameLayout(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        };
        banner.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            if (listener != null) {
                listener.onAdClose();
            }
        });
        banner.addView(close);
        return banner;
    }

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();

        void onAdShowError(int code, String msg);
    }
}
