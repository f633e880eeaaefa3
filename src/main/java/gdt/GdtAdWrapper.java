package gdt;

import android.app.Activity;

import java.util.function.Function;

/**
 * A loaded GDT ad as the mediation layer sees it; its events go to bridge, which it takes from
 * the loader that made it.
 */
public final class GdtAdWrapper {
    public final Activity activity;
    public final GdtSplashLoader loader;
    public Function bridge;

    public GdtAdWrapper(Activity activity, GdtSplashLoader loader) {
        this.activity = activity;
        this.loader = loader;
        this.bridge = loader != null ? loader.bridge : null;
    }
}
