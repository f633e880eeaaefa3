package ads.adapter;

import android.content.Context;

import ad.callback.LoaderCallback;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A GDT rewarded video as the mediation layer holds it, with the load callback that tells whether
 * the slot uses client bidding.
 */
public final class DialogKeyListener {
    public RewardVideoAD ad;
    public LoaderCallback strategy;

    /** Starts loading the video, when there is one. */
    public void init(Context context) {
        if (ad != null) {
            ad.loadAD();
        }
    }
}
