/*
 * Builds analytics event payloads, hands them to a single background send thread, and posts them
 * as JSON to a tracking URL; it also keeps a foreground session timer. track and enqueueEvent turn
 * an event name and parameters into a payload carrying user and app fields, then pass it to
 * sendExecutor. drainQueue sends persisted queue items one at a time through sendItem, which
 * reports failures through a separate log call and returns a copy with a higher retry count.
 * startSession and endSession keep session state in the static volatile fields and also write it
 * to preferences; endSession enqueues the active seconds it has collected before clearing them.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.UserBean;

import app.checks.AppUtils;
import app.checks.StatUtils;
import config.ConfigStore;
import app.core.PreferenceStore;
import ui.ToastUtils;
import app.security.SslConfig;
import app.ui.AppConfig;

import app.collections.CollectionUtils2;
import collections.Constants;
import collections.MapUtils;

import app.tuple.KeyValuePair;

import kotlin.io.CloseableKt;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.url.AppContextHolder;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.ad2.BackgroundTask;

import app.text.NumberParser;
import app.text.StringUtils;

public final class AnalyticsTracker {
    /**
     * Single daemon thread named Analytics, so items queued by enqueueEvent and the background end
     * check run one after another in submission order.
     */
    public static final ExecutorService sendExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    /**
     * Single daemon thread named AnalyticsHeartbeat that runs the one-second task scheduled by
     * startSession.
     */
    public static final ScheduledExecutorService heartbeatExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1));
    /**
     * Only track checks this flag; calling enqueueEvent directly sends regardless.
     */
    public static volatile boolean enabled;
    public static volatile boolean sendingPaused;
    /**
     * BackgroundEndTask compares this with the timestamp it captured, and any change stops the end
     * event.
     */
    public static volatile long lastActivityMs;
    /**
     * Guards lastTraceId and traceSeq together, so the duplicate check and the counter update
     * happen as one step.
     */
    public static final Object traceLock = new Object();
    public static volatile String lastTraceId;
    public static volatile int traceSeq;
    public static volatile boolean inForeground;
    public static volatile boolean sessionActive;
    public static volatile int activeSeconds;
    /**
     * Set by startSession; while it is non-null, no second heartbeat is scheduled.
     */
    public static volatile ScheduledFuture heartbeatTask;
    public static volatile long sessionStartMs;

    /**
     * Sends queued items in order; stops at the first failure and replaces the head with its retry copy.
     */
    public static void drainQueue() {
        // Each pass sends the current head outside the queue lock, so the network call does not
        // block other queue users; the lock is held only while the persisted list is reloaded and
        // rewritten.
        SendResult sendResult;
        AnalyticsTracker2 queue;
        while (true) {
            queue = AnalyticsTracker2.INSTANCE;
            // An empty queue ends the drain with nothing to do.
            AnalyticsQueueItem analyticsQueueItem = (AnalyticsQueueItem) CollectionUtils2.firstOrNull(queue.loadQueue());
            if (analyticsQueueItem == null) {
                return;
            }
            sendResult = sendItem(analyticsQueueItem);
            // On a failed send the loop exits, and sendResult holds the retry copy.
            if (!sendResult.success) {
                break;
            }
            synchronized (queue) {
                ArrayList list = queue.loadQueue();
                // If the list emptied while the send was running, there is nothing to remove, and
                // the loop rereads the head.
                if (list.isEmpty()) {
                    continue;
                }
                // Drops the head entry and persists the shorter list.
                list.remove(0);
                queue.saveQueue(list);
            }
        }
        // The retry copy carries retryCount + 1 and replaces the head in place, so later items
        // wait behind it until it succeeds.
        AnalyticsQueueItem nextItem = sendResult.nextItem;
        synchronized (queue) {
            AppUtils.checkNotNullParameter(nextItem, "item");
            ArrayList list = queue.loadQueue();
            if (!list.isEmpty()) {
                list.set(0, nextItem);
                queue.saveQueue(list);
            }
        }
    }

    /**
     * commit writes synchronously, so the value is stored before the method returns; any failure
     * is swallowed and the value is simply not saved.
     */
    public static void saveBoolean(String key, boolean value) {
        try {
            PreferenceStore.prefs.edit().putBoolean(key, value).commit();
        } catch (Throwable throwable) {
            // ignored
        }
    }

    /**
     * Same as saveBoolean but for a long; here the value comes before the key in the parameter
     * list.
     */
    public static void saveLong(long value, String key) {
        try {
            PreferenceStore.prefs.edit().putLong(key, value).commit();
        } catch (Throwable throwable) {
            // ignored
        }
    }

    /**
     * Builds a failure record with the event name, its queue key, the host and path taken from the
     * tracking URL, the HTTP code (0 when no response arrived) and the error text. It sends the
     * record through CommonApi.sendLog and repeats the code in the extra object.
     */
    public static void reportSendFailure(String event, String eventUuid, String host, String path, int httpCode, String requestUrl, String error) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("event", event);
        jSONObject.put("event_uuid", eventUuid);
        jSONObject.put("analytics_host", host);
        jSONObject.put("analytics_path", path);
        jSONObject.put("http_code", httpCode);
        jSONObject.put("error", error);
        CommonApi api = WebRepository.api;
        JSONObject extra = new JSONObject();
        extra.put("http_code", httpCode);
        CommonApi.sendLog("analytics_report", "analytics_failed", "ERR", requestUrl, jSONObject, extra);
    }

    /**
     * Several cases give a failed SendResult with retryCount raised by one: a payload that is not
     * valid JSON, a status other than 200, or a network error. Only exactly 200 counts as success.
     * Any other throwable is rethrown unchecked.
     */
    public static SendResult sendItem(AnalyticsQueueItem analyticsQueueItem) {
        try {
            int retryCount = analyticsQueueItem.retryCount;
            Map configValues = ConfigStore.values;
            // A String track_url in ConfigStore overrides the built-in defaults, which differ
            // between debug and other builds.
            String baseUrl = configValues.get("track_url") instanceof String ? (String) configValues.get("track_url")
                    : AppConfig.isDebug() ? "https://track-a.example" : "https://track-b.example/";
            // Trailing slashes are passed to trimEnd and then a single slash is appended.
            String requestUrl = StringUtils.trimEnd(new char[]{'/'}, baseUrl) + "/";
            KeyValuePair hostAndPath;
            try {
                URI uri = new URI(requestUrl);
                String host;
                if (uri.getPort() > 0) {
                    host = uri.getHost() + ":" + uri.getPort();
                } else {
                    host = uri.getHost();
                    if (host == null) {
                        host = "";
                    }
                }
                String path = uri.getPath();
                String pathOrRoot = path == null ? "/" : path;
                hostAndPath = new KeyValuePair(host, pathOrRoot);
            } catch (Throwable throwable) {
                hostAndPath = new KeyValuePair("", "/");
            }
            String urlHost = (String) hostAndPath.first;
            String urlPath = (String) hostAndPath.second;
            long currentTimeMillis = System.currentTimeMillis();
            boolean xlogReported = analyticsQueueItem.xlogReported;
            JSONObject object;
            try {
                object = new JSONObject(analyticsQueueItem.payload);
            } catch (Throwable throwable) {
                return new SendResult(false, AnalyticsQueueItem.copyWithRetryCount(analyticsQueueItem, retryCount + 1));
            }
            // Stamped on every attempt, so a retried item carries the time of its latest
            // submission rather than its first.
            object.put("event_submit_time", currentTimeMillis);
            Log.i("ADB_MEDIA_ACTION", object.toString());
            OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
            // When StatUtils.shouldAllow returns false, the client bypasses any system proxy.
            if (!StatUtils.shouldAllow()) {
                builder.proxy(Proxy.NO_PROXY);
            }
            if (StatUtils.isTestHost()) {
                SslConfig.applyToBuilder(builder);
            }
            OkHttpClient client = builder.build();
            Throwable error;
            try {
                RequestBody.Companion companion = RequestBody.Companion;
                String json = object.toString();
                AppUtils.checkNotNullExpressionValue(json, "toString(...)");
                RequestBody body = companion.create(json,
                        MediaType.Companion.get("application/json; charset=utf-8"));
                Response response = client.newCall(new Request.Builder().url(requestUrl).post(body)
                        .header("Content-Type", "application/json").build()).execute();
                SendResult sendResult;
                try {
                    // Any status but 200, such as 201 or 204, builds a retry copy. A failure
                    // report with the status and message is also sent, unless the item's
                    // xlogReported flag is set.
                    if (response.code() != 200) {
                        AnalyticsQueueItem retryItem = AnalyticsQueueItem.copyWithRetryCount(analyticsQueueItem, retryCount + 1);
                        if (!xlogReported) {
                            String event = object.optString("event", "");
                            AppUtils.checkNotNullExpressionValue(event, "optString(...)");
                            reportSendFailure(event, analyticsQueueItem.key, urlHost, urlPath, response.code(), requestUrl, response.message());
                        }
                        sendResult = new SendResult(false, retryItem);
                    } else {
                        sendResult = new SendResult(true, analyticsQueueItem);
                    }
                } catch (Throwable throwable) {
                    // Closes the response while keeping the original throwable, which then reaches
                    // the outer catch below as a send error.
                    CloseableKt.closeFinally(response, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(response, null);
                return sendResult;
            } catch (Throwable throwable) {
                error = throwable;
            }
            // Reached only when building or executing the call threw; the report uses code 0 and
            // the exception message, or the simple class name when the message is null.
            AnalyticsQueueItem retryItem = AnalyticsQueueItem.copyWithRetryCount(analyticsQueueItem, retryCount + 1);
            if (!xlogReported) {
                String event = object.optString("event", "");
                AppUtils.checkNotNullExpressionValue(event, "optString(...)");
                String key = analyticsQueueItem.key;
                String message = error.getMessage();
                reportSendFailure(event, key, urlHost, urlPath, 0, requestUrl, message == null ? error.getClass().getSimpleName() : message);
            }
            return new SendResult(false, retryItem);
        } catch (Throwable throwable) {
            // Checked exceptions such as JSONException from put leave here unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Resets the active-second counter and persists four values: the running flag, the start time,
     * a zero sent total, and a last alive time equal to startMs. The heartbeat is scheduled once,
     * with a one-second delay and a one-second fixed rate, and later sessions reuse it.
     */
    public static void startSession(long startMs) {
        sessionActive = true;
        activeSeconds = 0;
        saveBoolean("analytics_active_running", true);
        saveLong(startMs, "analytics_active_session_start_ms");
        saveLong(0L, "analytics_active_sent_sec");
        saveLong(startMs, "analytics_last_alive_ms");
        sessionStartMs = startMs;
        if (heartbeatTask == null) {
            heartbeatTask = heartbeatExecutor.scheduleAtFixedRate(new BackgroundTask(3), 1L, 1L, TimeUnit.SECONDS);
        }
    }

    /**
     * A second call after the session has ended returns at once. For example, with 20 active
     * seconds and 40 already recorded as sent, it enqueues appUserActive with active_time 20 and
     * stores 60. With zero seconds nothing is enqueued, but the session state is still cleared.
     */
    public static void endSession() {
        if (!sessionActive) {
            return;
        }
        int seconds = AnalyticsTracker.activeSeconds;
        if (seconds > 0) {
            KeyValuePair[] pairs = new KeyValuePair[2];
            Integer activeTime = seconds;
            pairs[0] = new KeyValuePair("active_time", activeTime);
            Integer supplemenReport = 0;
            pairs[1] = new KeyValuePair("supplemen_report", supplemenReport);
            enqueueEvent("appUserActive", 3, MapUtils.mapOf(pairs), System.currentTimeMillis(), null);
            SharedPreferences prefs = PreferenceStore.prefs;
            saveLong(PreferenceStore.getLongValue("analytics_active_sent_sec") + seconds, "analytics_active_sent_sec");
        }
        sessionActive = false;
        AnalyticsTracker.activeSeconds = 0;
        saveBoolean("analytics_active_running", false);
        saveLong(0L, "analytics_active_session_start_ms");
        saveLong(0L, "analytics_last_alive_ms");
    }

    /**
     * Bits of {@code mask} select defaults for the omitted arguments.
     */
    public static void track(String event, int eventType, Map params, long eventTime, String traceId, int mask) {
        // Each set bit replaces one argument: 2 forces type 1, 4 an empty map, 8 the current time,
        // and 0x10 a null trace id. For example, mask 0x18 keeps the given type and params but
        // uses the current time and a generated trace id.
        int type = (mask & 2) != 0 ? 1 : eventType;
        Map map = (mask & 4) != 0 ? Constants.EMPTY_MAP : params;
        long time = (mask & 8) != 0 ? System.currentTimeMillis() : eventTime;
        String trace = (mask & 0x10) != 0 ? null : traceId;
        AppUtils.checkNotNullParameter(event, "event");
        // Events are dropped silently while tracking is disabled; the non-null check on event runs
        // first either way.
        if (enabled) {
            enqueueEvent(event, type, map, time, trace);
        }
    }

    public static void enqueueEvent(String event, int eventType, Map params, long eventTime, String traceId) {
        try {
            int newStageFlag = 1;
            if (traceId == null) {
                traceId = event + ":" + eventTime;
                // Events with the same name and time get a sequence suffix.
                synchronized (AnalyticsTracker.traceLock) {
                    // For example, two appEnd events at time 1000 in a row give appEnd:1000 and
                    // then appEnd:1000:1. Only the most recent id is remembered, so a different
                    // event in between resets traceSeq to 0.
                    if (AppUtils.objectsEqual(AnalyticsTracker.lastTraceId, traceId)) {
                        traceSeq++;
                        traceId = traceId + ":" + traceSeq;
                    } else {
                        AnalyticsTracker.lastTraceId = traceId;
                        traceSeq = 0;
                    }
                }
            }
            SharedPreferences prefs = PreferenceStore.prefs;
            UserBean userBean = PreferenceStore.getUser();
            int loggedIn;
            // A user counts as logged in only when a non-blank remember_token exists and a user
            // record is stored.
            if (!StringUtils.isNullOrBlank(PreferenceStore.getStringValue("remember_token")) && userBean != null) {
                loggedIn = 1;
            } else {
                loggedIn = 0;
            }
            String userId;
            // Logged-in users are identified by user id (empty if missing); everyone else gets a
            // device UUID from getOrCreateUuid.
            if (loggedIn != 0) {
                if (userBean != null) {
                    userId = userBean.getUser_id();
                } else {
                    userId = null;
                }
                if (userId == null) {
                    userId = "";
                }
            } else {
                Toast toast = ToastUtils.toast;
                userId = app.ui.AppUtils.getOrCreateUuid();
            }
            // ys_user_id stays 0 when logged out, or when youshu_uid is missing or not a valid
            // long.
            long ysUserId = 0L;
            if (loggedIn != 0 && userBean != null) {
                String youshuUid = userBean.getYoushu_uid();
                if (youshuUid != null) {
                    Long parsed = NumberParser.toLongOrNull(youshuUid);
                    if (parsed != null) {
                        ysUserId = parsed;
                    }
                }
            }
            int isVip = userBean != null && userBean.is_vip() == 1 ? 1 : 0;
            // Without a stored user, fx_level defaults to 1, while is_vip and is_new_stage default
            // to 0.
            int fxLevel = userBean != null ? userBean.getFx_level() : 1;
            int isNewStage = userBean == null || !userBean.is_new_stage() ? 0 : newStageFlag;
            JSONObject object = new JSONObject();
            object.put("platform", "app");
            object.put("product_name", "android_app");
            Toast toast = ToastUtils.toast;
            Context context = App.appContext;
            object.put("product_version", app.ui.AppUtils.getVersionName(AppContextHolder.getContext()));
            object.put("channel_name", app.ui.AppUtils.getChannel());
            object.put("is_vip", isVip);
            object.put("fx_level", fxLevel);
            object.put("is_new_stage", isNewStage);
            object.put("event", event);
            object.put("event_type", eventType);
            object.put("ys_user_id", ysUserId);
            object.put("distinct_id", userId);
            object.put("event_time", eventTime);
            object.put("supplemen_report", 0);
            object.put("event_trace_id", traceId);
            // Custom params are added after the fixed fields, so a param with the same key
            // overwrites that field. Blank keys and null values are skipped, and values other than
            // String, Number or Boolean are stored through toString.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (!StringUtils.isNullOrBlank(key) && value != null) {
                    if (value instanceof String) {
                        object.put(key, value);
                        continue;
                    }
                    if (value instanceof Number) {
                        object.put(key, value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        object.put(key, ((Boolean) value).booleanValue());
                        continue;
                    }
                    object.put(key, value.toString());
                }
            }
            Log.i("ADB_MEDIA_ACTION666", object.toString());
            String payload = object.toString();
            AppUtils.checkNotNullExpressionValue(payload, "toString(...)");
            // New items start with retry count 0 and xlogReported false, and are keyed by the
            // trace id.
            AnalyticsQueueItem analyticsQueueItem = new AnalyticsQueueItem(0, traceId, payload, false);
            AnalyticsTracker.sendExecutor.execute(new androidx.constraintlayout.helper.widget.ActionRunnable(analyticsQueueItem, 10));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
