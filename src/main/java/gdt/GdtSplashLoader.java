package gdt;

import android.app.Activity;

import java.util.function.Function;

/**
 * The platform side of a GDT splash load: bridge takes the load's events, ad is the splash ad
 * handed to the mediation layer once loaded.
 */
public final class GdtSplashLoader {
    public Activity activity;
    public Function bridge;
    public GdtAdWrapper ad;
}
