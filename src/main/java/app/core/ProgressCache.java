/*
 * Keeps playback positions in memory, keyed by non-blank strings. getPosition reads the last
 * stored entry. savePosition writes a new ProgressEntry stamped with elapsedRealtime, and the next
 * non-forced save compares against that stamp.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

import app.text.StringUtils;

/**
 * 全局内存进度缓存，按 key 保存播放位置。非强制写入时同一 key 5 秒内最多写一次。
 */
public abstract class ProgressCache {

    /**
     * Shared across threads, with string keys and ProgressEntry values.
     */
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * 读出该 key 上次的播放位置（毫秒）。从未存过返回 0。
     */
    public static long getPosition(String key) {
        if (key == null || StringUtils.isBlank(key)) {
            return 0L;
        }
        ProgressEntry entry = (ProgressEntry) entries.get(key);
        return entry != null ? entry.positionMs : 0L;
    }

    /**
     * 把当前位置存到内存。force=true 跳过 5 秒节流。
     * position ≤ 0 或已播放到 98% 及以上时按 0 记录；position 与 duration 都无效时不写入。
     * duration ≤ 0 时沿用上次记录的时长。缓存超过 2000 条时整体清空。
     */
    public static void savePosition(long positionMs, long durationMs, String key, boolean force) {
        if (key == null || StringUtils.isBlank(key)) {
            return;
        }
        if (durationMs > 0 || positionMs > 0) {
            long elapsedMs = SystemClock.elapsedRealtime();
            ConcurrentHashMap map = ProgressCache.entries;
            ProgressEntry previous = (ProgressEntry) map.get(key);
            // If the previous write was at 10000 ms and it is now 14000 ms, the gap of 4000 is
            // under 5000, so the write is skipped unless force is set.
            if (force || previous == null || elapsedMs - previous.lastWriteAtMs >= 5_000L) {
                long position = positionMs > 0 ? positionMs : 0L;
                // A position of 59000 ms in a 60000 ms item gives 98, so it is stored as 0 and a
                // finished item starts over.
                if (position > 0 && durationMs > 0 && ((position * 100) / durationMs) >= 98) {
                    position = 0L;
                }
                if (durationMs > 0 || position > 0) {
                    ProgressEntry entry = new ProgressEntry(position, durationMs > 0 ? durationMs : previous != null ? previous.durationMs : 0L, elapsedMs);
                    map.put(key, entry);
                    // The size check runs after put, so clearing also drops the entry just
                    // written.
                    if (map.size() > 2_000) {
                        map.clear();
                    }
                }
            }
        }
    }
}
