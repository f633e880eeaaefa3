package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent GDT ads SDK's rewarded video ad. loadAD reports onADLoad and
 * onVideoCached; showAD puts the ad's page over the activity and reports onADShow and onADExpose,
 * then, once the video has played to the end, onReward (with the slot) and onVideoComplete. A tap
 * on the page reports onADClick, and its close button onADClose: closed before the end, the video
 * earns no reward. Every callback comes on the main thread; an ad is shown once.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private static final long PLAY_MS = 3000L;

    private final RewardVideoADListener listener;
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
        this.posId = posId;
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
        if (!loaded || activity == null || activity.isFinishing() || listener == null) {
            return;
        }
        loaded = false;
        showPage(activity, listener::onADClick, () -> {
            handler.removeCallbacksAndMessages(null);
            listener.onADClose();
        });
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(() -> {
            Map<String, Object> reward = new HashMap<>();
            reward.put("posId", posId);
            listener.onReward(reward);
            listener.onVideoComplete();
        }, PLAY_MS);
    }
}
