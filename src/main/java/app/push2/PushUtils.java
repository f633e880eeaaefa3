/*
 * Helpers for push notifications: creating the notification channel once, parsing a click payload
 * into a PushInfo, and reporting push events to AnalyticsTracker. reportPushClick keeps a
 * process-wide dedupe map guarded by the class lock, so each pair of action and trace ID is sent
 * at most once while it stays in the map.
 */
package app.push2;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.checks.AppUtils;
import collections.MapUtils;
import kotlin.Result.Failure;
import app.tuple.KeyValuePair;
import logging.LogBuilder;
import app.text.StringUtils;
import util.AdUtils;

public abstract class PushUtils {
    /**
     * Guards dedupeCache; in reportPushClick every read and write of the map happens inside a
     * single synchronized block.
     */
    public static final Object lock = new Object();
    /**
     * Maps each actionName:traceId key, in insertion order, to the time it was first reported; the
     * oldest key is evicted first.
     */
    public static final LinkedHashMap<String, Long> dedupeCache = new LinkedHashMap<>();

    public static void createPushChannel(Context context) {
        AppUtils.checkNotNullParameter(context, "context");
        // Notification channels exist only from API 26, so older releases need nothing created.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // An existing push channel is left alone, so repeated calls create it only once.
        if (okhttp3.PushChannels.findPushChannel(manager) != null) {
            return;
        }
        androidx.core.app.ChannelApiGuard.beforeChannels();
        manager.createNotificationChannel(okhttp3.PushChannels.newPushChannel());
    }

    /** 解析推送 JSON，提取 notify_id/url（优先 android.ups.notification，其次根级）。 */
    public static PushInfo parseClickInfo(String clickData) {
        PushInfo pushInfo = null;
        // Null, blank or unparsable input, or a payload without a non-blank notify ID or URL,
        // yields null.
        if (clickData != null && !StringUtils.isBlank(clickData)) {
            Object objectMessage;
            try {
                objectMessage = new JSONObject(clickData);
            } catch (Throwable th) {
                objectMessage = AppUtils.createFailure(th);
            }
            // A parse error is captured as a Kotlin Result failure by AppUtils.createFailure and
            // mapped to null here.
            JSONObject json = (JSONObject) (objectMessage instanceof Failure ? null : objectMessage);
            if (json == null) {
                return null;
            }
            JSONObject androidJson = json.optJSONObject("android");
            JSONObject upsJson;
            JSONObject notificationJson;
            if (androidJson != null && (upsJson = androidJson.optJSONObject("ups")) != null) {
                notificationJson = upsJson.optJSONObject("notification");
            } else {
                notificationJson = null;
            }
            // optString returns an empty string for a missing key, which leaves that candidate
            // blank. With a nested notifyId of n1 and a root notify_id of n2, n1 comes first in
            // the candidate list.
            String notifyId = AdUtils.firstNonBlank(notificationJson != null ? notificationJson.optString("notify_id") : null,
                    notificationJson != null ? notificationJson.optString("notifyId") : null, json.optString("notify_id"),
                    json.optString("notifyId"), json.optString("notifyid"));
            String url = AdUtils.firstNonBlank(notificationJson != null ? notificationJson.optString("url") : null,
                    notificationJson != null ? notificationJson.optString("link") : null,
                    notificationJson != null ? notificationJson.optString("jump_url") : null,
                    notificationJson != null ? notificationJson.optString("jumpUrl") : null, json.optString("url"),
                    json.optString("link"), json.optString("jump_url"), json.optString("jumpUrl"));
            if (notifyId != null && !StringUtils.isBlank(notifyId) && url != null && !StringUtils.isBlank(url)) {
                pushInfo = new PushInfo(url, notifyId);
            }
        }
        return pushInfo;
    }

    /**
     * 按 actionName:traceId 进程内去重后上报推送事件；缓存超过 200 条时淘汰最早的一条。
     */
    public static void reportPushClick(int pushType, String actionName, String itemValue, String traceId) {
        // The key joins the action and the trace ID, for example click:t1. A null traceId becomes
        // the text null, so all null-trace events of one action share a key.
        String key = actionName + ":" + traceId;
        long now = System.currentTimeMillis();
        int newEntry;
        synchronized (PushUtils.lock) {
            LinkedHashMap<String, Long> cache = PushUtils.dedupeCache;
            // The check and the insert happen under one lock, so two threads reporting the same
            // key cannot both pass. A known key is never put again, so its position for eviction
            // does not move.
            if (cache.containsKey(key)) {
                newEntry = 0;
            } else {
                cache.put(key, now);
                // When an insert brings the map to 201 entries, the first entry in insertion order
                // is removed, leaving 200.
                if (cache.size() > 200) {
                    Iterator<Map.Entry<String, Long>> it = cache.entrySet().iterator();
                    if (it.hasNext()) {
                        it.next();
                        it.remove();
                    }
                }
                newEntry = 1;
            }
        }
        if (newEntry == 0) {
            return;
        }
        ExecutorService executor = AnalyticsTracker.sendExecutor;
        // The tracking call is made after the lock is released, carrying the action, the item
        // value, the trace ID and a fixed item_type of push.
        AnalyticsTracker.track("appPush", pushType,
                MapUtils.mapOf(new KeyValuePair("action_name", actionName), new KeyValuePair("item_type", "push"),
                        new KeyValuePair("item_value", itemValue), new KeyValuePair("push_trace_id", traceId)),
                0L, LogBuilder.concat("push:", traceId), 8);
    }
}
