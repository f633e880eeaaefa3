package ad.bridge;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * One Kuaishou single-ad load (banner, feed, native): loader takes the outcome, callback is the
 * loaded ad's mediation listener, runOnMainThread sends rendering to the main thread.
 */
public final class CollectFragment {
    public final AdContext loader;
    public final AdConfig config;
    public final Function callback;
    public final WeakReference<Context> contextRef;
    public boolean runOnMainThread;

    public CollectFragment(AdContext loader, Context context, AdConfig config, Function callback) {
        this.loader = loader;
        this.config = config;
        this.callback = callback;
        this.contextRef = new WeakReference<>(context);
    }
}
