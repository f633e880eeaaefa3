/*
 * Builds an AdSlotLoader from the slot and the factory's function, then records its load info
 * together with an in-house flag taken from the factory's slot config. It next checks the loader's
 * async flag: if set, a MineFragment2 wrapping the loader goes to AdThreadPool, and if not, load
 * is called on the current thread. Context, timeout and ignoreCache reach both paths unchanged.
 */
package ad.loader;

import android.content.Context;

import java.util.function.Function;

import ad.holder.AdTask;

import ad.slot.AdConfig;

import ads.adapter.AdSlotLoader;

import ads.adapter.AdThreadPool;

import ads.adapter.LoadTracker;

import ads.adapter.MineFragment2;

/**
 * Creates an {@link AdSlotLoader} and either submits it to the thread
 * pool (async mode) or invokes it directly (sync mode).
 */
public final class LoadTask implements AdTask {

    public final CommentAdapter factory;
    public final AdConfig slot;
    public final Context context;
    public final int timeout;
    public final boolean ignoreCache;

    public LoadTask(CommentAdapter factory, AdConfig slot, Context context,
                    int timeout, boolean ignoreCache) {
        this.factory = factory;
        this.slot = slot;
        this.context = context;
        this.timeout = timeout;
        this.ignoreCache = ignoreCache;
    }

    @Override
    public void execute() {
        Function source = factory.getFunction();
        AdSlotLoader loader = new AdSlotLoader(slot, source, factory);
        // A null config counts as not in-house, so isInHouse is only called on a non-null config.
        AdConfig cfg = (AdConfig) factory.adSlotValueSet;
        boolean inHouse = cfg != null && cfg.isInHouse();
        LoadTracker.record(loader.loadInfo, inHouse);

        Context ctx = context;
        int t = timeout;
        boolean ic = ignoreCache;

        // On the sync path execute returns only after load returns.
        if (loader.async) {
            // async
            AdThreadPool.execute(new MineFragment2(loader, ctx, t, ic));
        } else {
            // sync
            loader.load(ctx, t, ic);
        }
    }
}
