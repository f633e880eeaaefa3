package adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

import ad.bridge.MainThreadPoster;
import ads.adapter.SuperShortVideoHolder;
import app.task.DispatchTask;

/**
 * The loaded GDT banner (or full-screen video) as the mediation layer holds it: a banner is shown
 * in a container, a full-screen video in an activity; the user's clicks, exposure, close and
 * leaving the app go to the mediation callback as events 1009, 1008, 1014 and 1016. kind tells
 * the ad forms apart (0 banner, 1 full-screen video).
 */
public final class BannerCallback {
    public final UnifiedBannerView view;
    public final int kind;
    public Function callback;
    public SuperShortVideoHolder fullVideo;

    public void show(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    public void show(Activity activity) {
        MainThreadPoster.post(new DispatchTask(18, fullVideo, activity));
    }

    public BannerCallback(UnifiedBannerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onClick() {
        send(1009);
    }

    public void onExposure() {
        send(1008);
    }

    public void onClose() {
        send(1014);
    }

    public void onLeftApplication() {
        send(1016);
    }

    private void send(int event) {
        if (callback != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            callback.apply(message);
        }
    }
}
