/*
 * Reports media play actions as "mediaAction" analytics events. recordPlayAction drops repeats of
 * the same action, chapter and second, then picks which stored media id applies. It sends at once
 * when a duration is known from the caller or the progress cache, or when there is no id.
 * Otherwise it queues a PendingItem and starts a fixed-rate job on the single scheduler thread.
 * lock guards the recent-play map, and queueLock guards the queue and the start of that job;
 * sendMediaAction builds the event parameters from the bean and hands them to
 * AnalyticsTracker.track.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ad2.BackgroundTask;
import app.checks.AppUtils;
import app.core.ProgressCache;
import app.core.ProgressEntry;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import sets.BundleDumpKt;
import app.text.NumberParser;
import app.text.StringUtils;

/**
 * 维护一个后台定时任务，延迟从进度缓存中补取时长。
 */
public final class MediaActionTracker {

    /**
     * Guards every read and write of recentPlays done here, so the check and the insert of a dedup
     * key happen as one step.
     */
    public static final Object lock = new Object();
    public static final BoundedLongMap recentPlays = new BoundedLongMap(0);

    /**
     * Guards pendingEvents together with the reportingActive check-and-set, so two threads cannot
     * both schedule the periodic task.
     */
    public static final Object queueLock = new Object();
    /**
     * Events whose duration was still unknown; recordPlayAction caps it at 2000 items.
     */
    public static final ArrayList<PendingItem> pendingEvents = new ArrayList<>(64);

    /**
     * Handle of the fixed-rate task started for the first queued item; assigned under queueLock.
     */
    public static volatile ScheduledFuture<?> reportTask = null;
    /**
     * Set to true just before the periodic task is scheduled; while it is true, further queued
     * items schedule nothing new.
     */
    public static volatile boolean reportingActive = false;

    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(2));

    /**
     * Actions for which an "auto_" prefix is kept in the dedup action name.
     */
    public static final Set<String> playActions =
            BundleDumpKt.setOf(new String[]{"play", "pause", "play_last", "play_next"});

    public static void recordPlayAction(@Nullable VideoBean bean, int videoType, @NonNull String currentPlayType,
                                        @NonNull String actionType, long nowMillis, long mediaTime,
                                        @Nullable Long touchMoveStart, @Nullable Long touchMoveEnd) {
        if (bean == null) return;

        // Example: "auto_play" strips to "play", which is in playActions, so "auto_play" is kept;
        // "auto_seek" strips to "seek", which is not, so the event is recorded as "seek". Actions
        // without the prefix pass through unchanged.
        String normalizedActionTypeForDedup;
        if (StringUtils.startsWith(actionType, "auto_", false)) {
            normalizedActionTypeForDedup = StringUtils.removePrefix(actionType, "auto_");
            if (playActions.contains(normalizedActionTypeForDedup)) {
                normalizedActionTypeForDedup = actionType;
            }
        } else {
            normalizedActionTypeForDedup = actionType;
        }

        // Touch-move events are never deduplicated here.
        if (!AppUtils.objectsEqual(normalizedActionTypeForDedup, "touch_move")) {
            // A chapter id that is missing or not a number becomes 0 in the key.
            long bid = NumberParser.toLongOrNull(bean.getChapter_id()) != null
                    ? NumberParser.toLongOrNull(bean.getChapter_id()) : 0L;
            long tsSec = nowMillis / 1000L;
            // The key joins action, chapter id and whole second of nowMillis: nowMillis 5,250 with
            // chapter 42 gives "play|42|5". A second play at 5,900 hits the same key and is
            // dropped, while one at 6,010 is not.
            String key = normalizedActionTypeForDedup + "|" + bid + "|" + tsSec;
            synchronized (lock) {
                if (recentPlays.containsKey(key)) return;
                recentPlays.put(key, nowMillis);
            }
        }

        // The audio id is used only for book type 2 with a non-blank audio id; every other case
        // uses the video id, and null falls back to "".
        String resolvedOssId = bean.getOss_audio_id();
        long bookType = bean.getBook_info().getBook_type();
        if (bookType != 2 || StringUtils.isBlank(resolvedOssId)) {
            resolvedOssId = bean.getOss_video_id();
        }
        if (resolvedOssId == null) resolvedOssId = "";

        final String finalResolvedOssId = resolvedOssId;
        long resolvedDuration = getCachedDurationSeconds(mediaTime, finalResolvedOssId);
        // Sends immediately when a positive duration was found, or when there is no id to look up
        // later; only the remaining case is queued.
        if (resolvedDuration > 0L || StringUtils.isBlank(finalResolvedOssId)) {
            sendMediaAction(bean, videoType, currentPlayType, normalizedActionTypeForDedup,
                    nowMillis, resolvedDuration, touchMoveStart, touchMoveEnd);
            return;
        }

        // Stores the enqueue wall-clock time and the caller's event time along with every argument
        // sendMediaAction needs.
        PendingItem item = new PendingItem(System.currentTimeMillis(), nowMillis,
                normalizedActionTypeForDedup, currentPlayType, videoType,
                bean, finalResolvedOssId, touchMoveStart, touchMoveEnd);
        synchronized (queueLock) {
            // At 2000 items the oldest is removed before adding, so adds made here keep the queue
            // at most 2000 long.
            if (pendingEvents.size() >= 2000) pendingEvents.remove(0);
            pendingEvents.add(item);
            // Only an enqueue that finds reportingActive false schedules the task: first run after
            // 800 ms, then every 800 ms.
            if (!reportingActive) {
                reportingActive = true;
                reportTask = scheduler.scheduleAtFixedRate(
                        new BackgroundTask(5),
                        800L, 800L, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Same as recordPlayAction with no touch-move bounds.
     */
    public static void recordPlay(@Nullable VideoBean bean, int videoType, @NonNull String currentPlayType,
                                  @NonNull String actionType, long nowMillis, long mediaTime) {
        recordPlayAction(bean, videoType, currentPlayType, actionType, nowMillis, mediaTime, null, null);
    }

    /**
     * Returns durationFromApi when positive. Otherwise it returns the cached durationMs for the id
     * in whole seconds, e.g. 125,400 ms gives 125, or 0 when the id is blank, uncached or has no
     * positive duration.
     */
    public static long getCachedDurationSeconds(long durationFromApi, @NonNull String resolvedOssId) {
        if (durationFromApi > 0L) return durationFromApi;
        if (StringUtils.isBlank(resolvedOssId)) return 0L;
        ProgressEntry entry = (ProgressEntry) ProgressCache.entries.get(resolvedOssId);
        long rawMs = entry != null ? entry.durationMs : 0L;
        return rawMs > 0L ? rawMs / 1000L : 0L;
    }

    public static void sendMediaAction(@NonNull VideoBean bean, int videoType, @NonNull String currentPlayType,
                                       @NonNull String actionType, long nowMillis, long mediaTime,
                                       @Nullable Long touchMoveStart, @Nullable Long touchMoveEnd) {
        // For full-screen and landscape modes, page_name is "discoveryPage" when videoType is 0
        // and "bookPlayPage" otherwise; any other play mode gives "backEnd".
        String pageName = (AppUtils.objectsEqual(currentPlayType, "full_screen")
                || AppUtils.objectsEqual(currentPlayType, "landscape_screen"))
                ? (videoType == 0 ? "discoveryPage" : "bookPlayPage")
                : "backEnd";
        long bookType = bean.getBook_info().getBook_type();
        // Media type is "audio" when either the book type is 2 or an audio id is present, else
        // "video".
        String mediaType = (bookType == 2 || !StringUtils.isBlank(bean.getOss_audio_id())) ? "audio" : "video";
        // Ids that are missing or not numeric are sent as 0.
        int businessType = NumberParser.toIntOrNull(bean.getBusiness_type()) != null
                ? NumberParser.toIntOrNull(bean.getBusiness_type()) : 0;
        long businessId = NumberParser.toLongOrNull(bean.getBusiness_id()) != null
                ? NumberParser.toLongOrNull(bean.getBusiness_id()) : 0L;
        long collectionId = NumberParser.toLongOrNull(bean.getCollection_id()) != null
                ? NumberParser.toLongOrNull(bean.getCollection_id()) : 0L;
        long chapterId = NumberParser.toLongOrNull(bean.getChapter_id()) != null
                ? NumberParser.toLongOrNull(bean.getChapter_id()) : 0L;

        Map<String, Object> params = MapUtils.mutableMapOf(
                new KeyValuePair("page_name", pageName),
                new KeyValuePair("media_type", mediaType),
                new KeyValuePair("media_time", mediaTime),
                new KeyValuePair("play_mode", currentPlayType),
                new KeyValuePair("business_type", businessType),
                new KeyValuePair("business_id", businessId),
                new KeyValuePair("collection_id", collectionId),
                new KeyValuePair("chapter_id", chapterId),
                new KeyValuePair("action_name", actionType)
        );
        // Touch-move bounds are added only for "touch_move", and each only when non-null.
        if (AppUtils.objectsEqual(actionType, "touch_move")) {
            if (touchMoveStart != null) params.put("touch_move_start", touchMoveStart);
            if (touchMoveEnd != null) params.put("touch_move_end", touchMoveEnd);
        }
        // A Throwable from track is passed to AppUtils.createFailure and does not reach the
        // caller.
        try {
            AnalyticsTracker.track("mediaAction", 1, params, nowMillis, null, 16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }
}
