package ads.adapter;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A GDT half-screen interstitial as the mediation layer holds it.
 */
public final class DiscoveryFragment {
    public UnifiedInterstitialAD ad;

    /** Starts loading the interstitial, when there is one. */
    public void init(Context context) {
        if (ad != null) {
            ad.loadAD();
        }
    }
}
