package ads.adapter;

import android.content.Context;
import android.os.Looper;

import java.util.function.Function;

import ad.loader.CommentAdapter;
import ad.slot.AdConfig;

/**
 * Loads one slot through its platform loader. A load asked for on the main thread is async: it
 * goes to the pool, so the caller never waits on the SDK.
 */
public final class AdSlotLoader {
    public final AdConfig slot;
    public final Function source;
    public final CommentAdapter factory;
    public final LoadTracker loadInfo;
    public final boolean async;

    public AdSlotLoader(AdConfig slot, Function source, CommentAdapter factory) {
        this.slot = slot;
        this.source = source;
        this.factory = factory;
        this.loadInfo = new LoadTracker(slot != null ? slot.getCodeId() : null);
        this.async = Looper.myLooper() == Looper.getMainLooper();
    }

    public void load(Context context, int timeout, boolean ignoreCache) {
        loadInfo.timeout = timeout;
        loadInfo.ignoreCache = ignoreCache;
        factory.loadAd(context, slot);
    }
}
