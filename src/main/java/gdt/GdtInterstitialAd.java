package gdt;

import android.app.Activity;
import android.util.SparseArray;

import java.util.function.Function;

import ad.bridge.MainThreadPoster;
import ads.adapter.DiscoveryFragment;
import app.task.DispatchTask;

/**
 * A loaded GDT interstitial ad as the mediation layer sees it, shown in an activity: show, click
 * and close go to bridge as the mediation events 1008, 1009 and 1014.
 */
public final class GdtInterstitialAd {
    public final Activity activity;
    public final int type;
    public Function bridge;
    public boolean opened;
    public DiscoveryFragment interstitial;

    public void show(Activity activity) {
        MainThreadPoster.post(new DispatchTask(21, interstitial, activity));
    }

    public GdtInterstitialAd(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void reportExposure() {
        send(1008);
    }

    public void reportClick() {
        send(1009);
    }

    public void reportClose() {
        send(1014);
    }

    public void reportOpen() {
        opened = true;
    }

    private void send(int event) {
        if (bridge != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            bridge.apply(message);
        }
    }
}
