package ads.adapter;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

import ad.slot.AdConfig;

/**
 * A GDT full-screen video ad as the mediation layer holds it: its slot, the SDK's ad, and the
 * mediation bridge that hears its reward.
 */
public class SuperShortVideoHolder {
    public Function bridge;
    public AdConfig adConfig;
    public UnifiedInterstitialAD interstitialAd;

    /** Starts loading the full-screen ad, when there is one. */
    public void init(Context context) {
        if (interstitialAd != null) {
            interstitialAd.loadFullScreenAD();
        }
    }
}
