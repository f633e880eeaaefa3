package ads.adapter;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

/**
 * A GDT splash ad as the mediation layer holds it; it is shown inside the container it is given.
 */
public class AdContainerHolder {
    public SplashAD ad;

    public void attachContainer(ViewGroup container) {
        if (ad != null) {
            ad.showAd(container);
        }
    }
}
