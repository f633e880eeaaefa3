package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

import java.util.HashMap;

/**
 * Stand-in for the Tencent GDT ads SDK's rewarded video ad. loadAD reports onADLoad and
 * onVideoCached; showAD reports onADShow and onADExpose, then, a moment later, onReward,
 * onVideoComplete and onADClose, as when the video is watched to the end. Every callback comes on
 * the main thread.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private static final long PLAY_MS = 3000L;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Shows the loaded ad once; an ad that is not loaded, or already shown, shows nothing. */
    public void showAD(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing()) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onReward(new HashMap<>());
                listener.onVideoComplete();
                listener.onADClose();
            }
        }, PLAY_MS);
    }
}
