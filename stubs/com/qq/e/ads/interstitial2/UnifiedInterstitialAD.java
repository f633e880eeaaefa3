package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

/**
 * Stand-in for the Tencent GDT ads SDK's interstitial / full-screen ad. loadAD and
 * loadFullScreenAD report onADReceive, onVideoCached and onRenderSuccess; show and
 * showFullScreenAD put the ad's page over the activity and report onADOpened and onADExposure; a
 * tap on the page reports onADClicked and its close button onADClosed. The full-screen form plays
 * its video first: the media listener hears onVideoStart and, after the video, onVideoComplete.
 * Every callback comes on the main thread; an ad is shown once.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private static final long VIDEO_MS = 3000L;

    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    /** Shows the loaded ad once, its video played first; an ad that is not loaded, or already shown, shows nothing. */
    public void showFullScreenAD(Activity activity) {
        if (open(activity) && mediaListener != null) {
            handler.post(mediaListener::onVideoStart);
            handler.postDelayed(mediaListener::onVideoComplete, VIDEO_MS);
        }
    }

    /** The half-screen form: loads as loadFullScreenAD does. */
    public void loadAD() {
        loadFullScreenAD();
    }

    /** The half-screen form: shows the loaded ad once. */
    public void show(Activity activity) {
        open(activity);
    }

    /** Shows the loaded ad's page once; true when it is shown. */
    private boolean open(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing() || listener == null) {
            return false;
        }
        loaded = false;
        showPage(activity, listener::onADClicked, () -> {
            handler.removeCallbacksAndMessages(null);
            listener.onADClosed();
        });
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        return true;
    }
}
