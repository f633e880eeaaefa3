package gdt;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.function.Function;

import ad.bridge.MainThreadPoster;
import ads.adapter.AdContainerHolder;
import app.task.DispatchTask;

/**
 * A loaded GDT splash ad as the mediation layer sees it, shown in the container it is given; its
 * events go to bridge, which it takes from the loader that made it.
 */
public final class GdtAdWrapper extends AdContainerHolder {
    public final Activity activity;
    public final GdtSplashLoader loader;
    public Function bridge;

    public GdtAdWrapper(Activity activity, GdtSplashLoader loader) {
        this.activity = activity;
        this.loader = loader;
        this.bridge = loader != null ? loader.bridge : null;
    }

    public void show(ViewGroup container) {
        ad = loader.splashAD;
        MainThreadPoster.post(new DispatchTask(24, this, container));
    }
}
