/*
 * Sends fixed-shape click events to AnalyticsTracker.track and stores the analytics event queue as
 * a JSON array string under the "analytics_event_queue" preference. Each report method trims its
 * text inputs and drops the event when a required field is blank. Errors thrown by track are
 * caught and passed to AppUtils.createFailure instead of reaching the caller. loadQueue and
 * saveQueue are synchronized on the instance and use the same four JSON keys, so a saved queue
 * reads back as AnalyticsQueueItem objects, minus entries whose key or payload is blank.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checks.AppUtils;
import app.core.PreferenceStore;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import app.text.StringUtils;

/**
 * 点击埋点上报，以及埋点事件队列的持久化读写。
 */
public final class AnalyticsTracker2 {

    /**
     * loadQueue and saveQueue lock on the instance they are called on, so callers that share
     * INSTANCE never read and write the stored queue at the same time.
     */
    public static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();

    /**
     * 记录「书列表详情页」头部动作。
     *
     * @param businessType 对应 {@code business_type}
     * @param businessId   对应 {@code business_id}
     * @param action       对应 {@code res_action}
     */
    public static void reportWelneLorClick(int businessType, int businessId, String action) {
        // The event time is read on entry, before any trimming or validation.
        long now = System.currentTimeMillis();
        String page = StringUtils.trimmed("welneLorPage").toString();
        String act = StringUtils.trimmed(action).toString();
        // The page name is a constant, so only a blank action can stop the report here.
        if (StringUtils.isBlank(page) || StringUtils.isBlank(act)) return;
        try {
            // Apart from business_type, business_id and res_action, every field is a fixed
            // placeholder: zero ids, res_type "general", res_name "page_header" and empty strings.
            AnalyticsTracker.track(
                    "welneLorPageAction",
                    1,
                    MapUtils.buildMap(
                            new KeyValuePair("page_name", page),
                            new KeyValuePair("business_type", businessType),
                            new KeyValuePair("business_id", businessId),
                            new KeyValuePair("collection_id", 0),
                            new KeyValuePair("chapter_id", 0),
                            new KeyValuePair("res_type", "general"),
                            new KeyValuePair("res_id", ""),
                            new KeyValuePair("res_name", "page_header"),
                            new KeyValuePair("res_position", 0),
                            new KeyValuePair("res_action", act),
                            new KeyValuePair("res_policy", ""),
                            new KeyValuePair("item_type", ""),
                            new KeyValuePair("item_value", ""),
                            new KeyValuePair("relate_item_type", ""),
                            new KeyValuePair("relate_item_value", "")),
                    now,
                    null,
                    16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }

    public static void reportChapterListClick(String pageName, String actionName, String eventIdArg, String durationArg, int episodeIndex, long time, int mask) {
        // Bits in mask replace arguments with defaults: 4 clears eventIdArg, 8 clears durationArg,
        // 16 sets episodeIndex to 0, and 32 replaces time with the current time. For example, mask
        // 36 drops the event id and stamps the event with the current time.
        int flags = mask;
        String eventId = (flags & 4) != 0 ? null : eventIdArg;
        String duration = (flags & 8) != 0 ? null : durationArg;
        if ((flags & 16) != 0) episodeIndex = 0;
        if ((flags & 32) != 0) time = System.currentTimeMillis();
        long timestamp = time;
        AppUtils.checkNotNullParameter(pageName, "pageName");
        String page = StringUtils.trimmed(pageName).toString();
        String action = StringUtils.trimmed(actionName).toString();

        if (!StringUtils.isBlank(page) && !StringUtils.isBlank(action)) {
            Map targetMap = MapUtils.buildMap(
                    new KeyValuePair("page_name", page),
                    new KeyValuePair("action_name", action));
            // A null or blank event id or duration is left out of the map, so item_type and
            // item_value can each be sent without the other.
            String item_type = eventId != null ? StringUtils.trimmed(eventId).toString() : null;
            if (item_type == null) item_type = "";
            String item_value = duration != null ? StringUtils.trimmed(duration).toString() : null;
            if (item_value == null) item_value = "";
            if (!StringUtils.isBlank(item_type)) targetMap.put("item_type", item_type);
            if (!StringUtils.isBlank(item_value)) targetMap.put("item_value", item_value);
            // Negative episode indexes are clamped, so -3 is sent as 0.
            targetMap.put("episode_index", Math.max(0, episodeIndex));
            try {
                AnalyticsTracker.track("chapterListClick", 1, targetMap, timestamp, null, 16);
            } catch (Throwable t) {
                AppUtils.createFailure(t);
            }
        }
    }

    /**
     * Elements that are not JSON objects, or that lack a non-blank key or payload, are skipped one
     * by one. A missing retryCount defaults to 0 and a missing xlogReported to false. Any parse
     * failure discards the whole stored queue and returns an empty list, not the entries read so
     * far.
     */
    public synchronized ArrayList<AnalyticsQueueItem> loadQueue() {
        ArrayList<AnalyticsQueueItem> result;
        String json = PreferenceStore.getStringValue("analytics_event_queue");
        if (StringUtils.isBlank(json)) {
            return new ArrayList<>();
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            ArrayList<AnalyticsQueueItem> tmp = new ArrayList<>();
            int n = jsonArray.length();
            for (int i = 0; i < n; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String key = jsonObject.optString("key", "");
                    String payload = jsonObject.optString("payload", "");
                    AppUtils.checkNotNull(key);
                    if (!StringUtils.isBlank(key)) {
                        AppUtils.checkNotNull(payload);
                        if (!StringUtils.isBlank(payload)) {
                            tmp.add(new AnalyticsQueueItem(
                                    jsonObject.optInt("retryCount", 0),
                                    key,
                                    payload,
                                    jsonObject.optBoolean("xlogReported", false)));
                        }
                    }
                }
            }
            result = tmp;
        } catch (Throwable ignored) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Writes the four fields that loadQueue reads back. With org.json, a null payload removes the
     * "payload" entry, so such an item is dropped on the next load. Unlike loadQueue, this method
     * rethrows failures unchanged through sneakyThrow instead of swallowing them.
     */
    public synchronized void saveQueue(ArrayList<AnalyticsQueueItem> queue) {
        try {
            JSONArray jsonArray = new JSONArray();
            // Iterates over the list that CollectionUtils2.copyList returns, not over queue
            // directly.
            for (AnalyticsQueueItem analyticsQueueItem : (List<AnalyticsQueueItem>) CollectionUtils2.copyList(queue)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", analyticsQueueItem.key);
                jsonObject.put("payload", analyticsQueueItem.payload);
                jsonObject.put("xlogReported", analyticsQueueItem.xlogReported);
                jsonObject.put("retryCount", analyticsQueueItem.retryCount);
                jsonArray.put(jsonObject);
            }
            String serialized = jsonArray.toString();
            AppUtils.requireNotNull(serialized, "toString(...)");
            // The new string replaces the whole stored value, so the saved queue matches the list
            // passed in exactly.
            PreferenceStore.putString(
                    "analytics_event_queue",
                    serialized);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 不声明受检异常地原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so a checked
        // exception escapes without a throws clause. The method never returns; the caller's throw
        // only satisfies the compiler's flow analysis.
        throw (T) thrown;
    }

    /** reportChapterListClick stamped with the current time. */
    public static void reportChapterListClick(String pageName, String actionName, String eventId, String duration, int episodeIndex) {
        // Mask 32 replaces the 0L time with System.currentTimeMillis(); the event id, duration and
        // episode index are kept as given.
        reportChapterListClick(pageName, actionName, eventId, duration, episodeIndex, 0L, 32);
    }
}
