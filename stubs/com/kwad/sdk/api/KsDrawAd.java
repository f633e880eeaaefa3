package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Kuaishou ads SDK's draw (full-screen in-feed video) ad: its view is a plain
 * FrameLayout, made once. The first attach to a window reports onAdShow and onVideoPlayStart, and
 * onVideoPlayEnd once the video has played; a tap reports onAdClicked. Callbacks come on the main
 * thread.
 */
public class KsDrawAd {
    private static final long VIDEO_MS = 3000L;

    private View drawView;
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context) {
                private boolean shown;

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onVideoPlayEnd(), VIDEO_MS);
                    }
                }
            };
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
