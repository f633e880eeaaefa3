package gdt;

import android.app.Activity;

import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

/**
 * The platform side of a GDT splash load: bridge takes the load's events, splashAD is the SDK's
 * splash, ad the splash ad handed to the mediation layer once loaded.
 */
public final class GdtSplashLoader {
    public Activity activity;
    public Function bridge;
    public SplashAD splashAD;
    public GdtAdWrapper ad;
}
