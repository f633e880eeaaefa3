package ads.adapter;

import android.content.Context;

/**
 * Runs one slot load on a pool thread, with the context, timeout and cache choice it was given.
 */
public final class MineFragment2 implements Runnable {
    public final AdSlotLoader loader;
    public final Context context;
    public final int timeout;
    public final boolean ignoreCache;

    public MineFragment2(AdSlotLoader loader, Context context, int timeout, boolean ignoreCache) {
        this.loader = loader;
        this.context = context;
        this.timeout = timeout;
        this.ignoreCache = ignoreCache;
    }

    @Override
    public final void run() {
        loader.load(context, timeout, ignoreCache);
    }
}
