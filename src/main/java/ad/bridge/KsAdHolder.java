package ad.bridge;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Function;

import adbase.AdContext;
import app.lifecycle.AdEventReporter;

/**
 * One loaded Kuaishou ad on the mediation side: callback is the ad's own mediation listener,
 * loader the load it came from. biddingType is the slot's price mode (1 client bidding, the ad's
 * eCPM is sent).
 */
public abstract class KsAdHolder extends AdContext {
    public AdContext loader;
    public int biddingType;

    protected KsAdHolder(AdContext loader, Function adCallback) {
        this.loader = loader;
        this.callback = adCallback;
        if (loader != null) {
            this.slot = loader.getSlot();
        }
    }

    public boolean isBidding() {
        return biddingType == 1;
    }

    /** Binds this ad to its listener (event 8128, the ad under 8035) with its material values. */
    public void notifyAdReady(SparseArray<Object> extras) {
        if (callback != null) {
            AdEventReporter.report(8128, extras, -99999987, -99999985, Void.class);
            extras.put(8035, this);
            callback.apply(extras);
        }
    }

    /** Puts the ad's view, taken from any earlier parent, in the container in place of what it held. */
    protected static void showIn(ViewGroup container, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    protected void send(int event) {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            AdEventReporter.report(event, message, -99999987, -99999985, Void.class);
            callback.apply(message);
        }
    }
}
