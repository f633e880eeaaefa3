package ads.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import adbase.AdContext;
import app.lifecycle.AdEventReporter;

/**
 * One loaded GDT self-rendered ad on the mediation side: handler is the ad's mediation listener,
 * and its video events go there (start 60018, pause 60019, resume 60020, complete 60005, error
 * 60010, click 1009). biddingType is the slot's price mode: 1 client bidding, 2 priced by level.
 */
public final class AdActionHandler {
    public final AdContext loader;
    public final Function handler;
    public boolean enabled;
    public NativeMediaListener listener;
    public Context context;
    public NativeUnifiedADData adData;
    public FrameLayout.LayoutParams layoutParams;
    public VideoOption videoOption;
    public boolean preload;
    public WeakReference<View> cachedRef;
    public int biddingType;
    public SparseArray<Object> adInfo;

    public AdActionHandler(AdContext loader, Function handler) {
        this.loader = loader;
        this.handler = handler;
    }

    public boolean hasEcpm() {
        return biddingType == 1;
    }

    public boolean hasEcpmLevel() {
        return biddingType == 2;
    }

    /** Keeps the ad's material values, which getAdInfo hands out. */
    public void fillExtras(SparseArray<Object> extras) {
        this.adInfo = extras;
    }

    public SparseArray<Object> getAdInfo() {
        return adInfo;
    }

    public double getBidPrice() {
        return adData != null ? Math.max(adData.getECPM(), 0) : 0;
    }

    /** 2 while the ad can be shown, 4 once it can't. */
    public int getAdStatus() {
        return adData != null && adData.isValid() ? 2 : 4;
    }

    public void notifyVideoStarted() {
        send(60018);
    }

    public void notifyVideoPaused() {
        send(60019);
    }

    public void notifyVideoResumed() {
        send(60020);
    }

    public void notifyVideoCompleted() {
        send(60005);
    }

    public void notifyVideoClicked() {
        send(1009);
    }

    public void notifyVideoError(int code, String message) {
        if (handler != null) {
            SparseArray<Object> event = AdEventReporter.buildArgs(-99999987, 60010, -99999985, Void.class);
            event.put(50006, code);
            event.put(50007, message);
            handler.apply(event);
        }
    }

    private void send(int event) {
        if (handler != null) {
            handler.apply(AdEventReporter.buildArgs(-99999987, event, -99999985, Void.class));
        }
    }
}
