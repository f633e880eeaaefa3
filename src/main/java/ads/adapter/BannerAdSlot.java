package ads.adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

import ad.holder.ActivityAdHolder;

/**
 * One loaded GDT banner as the mediation layer holds it: its view, the load it came from, the
 * mediation callback, whether its result was reported, and the price it carries.
 */
public final class BannerAdSlot {
    public ActivityAdHolder adSource;
    public UnifiedBannerView view;
    public Function callback;
    public boolean reported;
    public double ecpm;
    public String ecpmLevel;

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public double getPrice() {
        return ecpm;
    }

    /** 1 while nothing is loaded, 2 when the banner can be shown, 4 once it is no longer valid. */
    public int getStatus() {
        if (view == null) {
            return 1;
        }
        return view.isValid() ? 2 : 4;
    }
}
