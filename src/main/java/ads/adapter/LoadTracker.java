package ads.adapter;

import android.os.SystemClock;

import logging.Logger;

/**
 * What one slot load was asked for and when it started; the log line of each started load.
 */
public final class LoadTracker {
    public final String codeId;
    public int timeout;
    public boolean ignoreCache;
    public boolean inHouse;
    public long startMs;

    public LoadTracker(String codeId) {
        this.codeId = codeId;
    }

    /** Marks the load as started now, served in-house or not. */
    public static void record(LoadTracker info, boolean inHouse) {
        info.inHouse = inHouse;
        info.startMs = SystemClock.elapsedRealtime();
        Logger.log(1, "LoadTracker", "slot load start codeId=" + info.codeId + " inHouse=" + inHouse);
    }
}
