package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tencent GDT ads SDK's banner view: a plain FrameLayout with a close button.
 * loadAD reports onADReceive on the main thread and the view counts as valid from then until
 * destroy; the first time it is attached to a window it reports onADExposure, a tap reports
 * onADClicked, and the close button onADClosed, taking the banner off its parent.
 * sendWinNotification records the price it won at.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean destroyed;
    private boolean exposed;
    private int winPrice = -1;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null && isValid()) {
                this.listener.onADClicked();
            }
        });
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (this.listener != null) {
                this.listener.onADClosed();
            }
        });
        addView(close);
    }

    public void loadAD() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void sendWinNotification(int price) {
        this.winPrice = price;
    }

    /** -1 until the banner wins a bid, then the winning price. */
    public int getECPM() {
        return winPrice;
    }

    /** The price level; empty while the banner has no price. */
    public String getECPMLevel() {
        return winPrice < 0 ? "" : String.valueOf(winPrice);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isValid() && !exposed) {
            exposed = true;
            if (listener != null) {
                listener.onADExposure();
            }
        }
    }
}
