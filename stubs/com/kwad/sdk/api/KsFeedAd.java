package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Kuaishou ads SDK's feed (SDK-rendered) ad. Its view is a plain FrameLayout
 * that reports onAdShow the first time it is attached to a window and onAdClicked when tapped; its
 * dislike button reports onDislikeClicked and takes the view off its parent.
 * The stand-in's ads open a page rather than download an app, and carry no price (eCPM -1).
 */
public class KsFeedAd {
    private static final int INTERACTION_LANDING_PAGE = 2;

    private final long posId;
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig videoPlayConfig;
    private View feedView;
    private boolean shown;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return -1;
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        this.videoPlayConfig = config;
    }

    public View getFeedView(Context context) {
        if (feedView == null || feedView.getContext() != context) {
            feedView = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }
            };
            feedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            View view = feedView;
            TextView dislike = new TextView(context);
            dislike.setText("关闭");
            dislike.setOnClickListener(v -> {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            ((FrameLayout) feedView).addView(dislike);
        }
        return feedView;
    }

    /** Reports onAdRenderSuccess on the main thread, with the feed view if one was built. */
    public void render(AdRenderListener renderListener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (renderListener != null) {
                renderListener.onAdRenderSuccess(feedView);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }
}
