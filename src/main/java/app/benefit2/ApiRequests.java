/*
 * Builds request parameters for several server endpoints and sends each through the shared
 * ApiClient, which hands the outcome to a ResultCallback. finishTask encrypts its request JSON
 * into iv and data fields before sending. recordProgress and reportPlay5s first send a log record
 * through CommonApi, then send the request with a callback object that records the start time so
 * it can log latency. buildRequest produces the log extras for recordProgress, in the same shape
 * that ProgressReportCallback rebuilds later. Checked JSON exceptions are rethrown unchecked
 * through sneakyThrow.
 */
package app.benefit2;

import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.checks.StatUtils;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.network2.ApiClient;
import app.network2.ResultCallback;
import payload.EncryptedPayload;
import app.tuple.KeyValuePair;
import collections.MapUtils;
import app.text.StringUtils;

public final class ApiRequests {

    public static final void finishTask(
            JSONObject requestJson,
            LocalCoinProgressBean progress,
            ResultCallback resultCallback,
            boolean isRetry) {
        // Encryption, logging and sending share one try, so any exception thrown on the way is
        // reported through resultCallback.fail with code -1 instead of propagating.
        try {
            EncryptedPayload enc = StatUtils.encryptJson(requestJson);
            String data = enc.data;
            String iv = enc.iv;

            // The server receives only the encrypted pair, while requestJson itself, the isRetry
            // flag and the start time go to FinishReadBookCallback.
            LinkedHashMap params = MapUtils.mapOf(
                    new KeyValuePair<String, Object>("iv", iv),
                    new KeyValuePair<String, Object>("data", data)
            );

            boolean enabled2 = AppLog.enabled;
            // Only the lengths of iv and data are logged, never their contents.
            AppLog.logError("ADBFinishTaskV2 request taskId=" + progress.getTaskId()
                    + " taskSort=" + progress.getType()
                    + " turns=" + progress.getTurns()
                    + " retryAfterKeyRefresh=" + isRetry
                    + " ivLength=" + iv.length()
                    + " dataLength=" + data.length());

            // elapsedRealtime is monotonic, so the callback's cost measure is unaffected by
            // changes to the wall clock.
            long startTime = android.os.SystemClock.elapsedRealtime();
            ApiClient apiClient = ApiClient.INSTANCE;
            ResultCallback inner = new FinishReadBookCallback(startTime, progress, resultCallback, isRetry, requestJson);

            apiClient.request(
                    "/api/v2/Task/FinishTask",
                    params,
                    com.cylatia.gongduhaoshu.bean.ResultBean.class,
                    inner
            );

        } catch (Exception e) {
            boolean enabled3 = AppLog.enabled;
            AppLog.logError("finishReadBookTask encrypt/send exception: " + e.getMessage());
            AppLog.logError("ADBFinishTaskV2 exception taskId=" + progress.getTaskId()
                    + " taskSort=" + progress.getType()
                    + " turns=" + progress.getTurns()
                    + " msg=" + e.getMessage());
            // getMessage can be null, for example for a bare NullPointerException, so a fixed text
            // is passed to fail instead.
            String errorMsg = e.getMessage() != null ? e.getMessage() : "finishReadBookTask exception";
            resultCallback.fail(-1, errorMsg);
        }
    }

    /**
     * Sends the video's four ids plus status; the response is parsed as a String and handed
     * straight to resultCallback without any handling here.
     */
    public static void collect(com.cylatia.gongduhaoshu.bean.VideoBean videoBean, int status, ResultCallback resultCallback) {
        LinkedHashMap params = MapUtils.mapOf(
                new KeyValuePair<String, Object>("business_type", videoBean.getBusiness_type()),
                new KeyValuePair<String, Object>("business_id", videoBean.getBusiness_id()),
                new KeyValuePair<String, Object>("collection_id", videoBean.getCollection_id()),
                new KeyValuePair<String, Object>("chapter_id", videoBean.getChapter_id()),
                new KeyValuePair<String, Object>("status", status)
        );
        ApiClient.INSTANCE.request("/api/v3/Chapter/Collect", params, String.class, resultCallback);
    }

    public static void blockUser(ResultCallback resultCallback, String blockUserId, String blockUserNickname, String blockUserAvatar) {
        // block_id is always sent as 0, and the other three fields come straight from the
        // arguments.
        LinkedHashMap params = MapUtils.mapOf(
                new KeyValuePair<String, Object>("block_id", 0),
                new KeyValuePair<String, Object>("block_user_id", blockUserId),
                new KeyValuePair<String, Object>("block_user_nickname", blockUserNickname),
                new KeyValuePair<String, Object>("block_user_avatar", blockUserAvatar)
        );
        ApiClient.INSTANCE.request("/api/v1/User/BlockUser", params, com.cylatia.gongduhaoshu.bean.ResultBean.class, resultCallback);
    }

    /**
     * Reports type 2 progress with no completion callback; the cache key is the value stored under
     * the "id" preference, and ProgressReportCallback removes that entry only on success.
     */
    public static void recordReadProgress(String packTime, String source, JSONObject extraLog) {
        recordProgress(packTime, 2, source, extraLog, PreferenceStore.getStringValue("id"), null);
    }

    /**
     * cacheKey names a PreferenceStore entry that is removed on success, and callback, when not
     * null, receives TRUE or FALSE once the request ends.
     */
    public static void recordProgress(String packTime, int type, String source, JSONObject extraLog, String cacheKey, kotlin.jvm.functions.Function1 callback) {
        LinkedHashMap params = MapUtils.mapOf(
                new KeyValuePair<String, Object>("type", type),
                new KeyValuePair<String, Object>("pack_time", packTime)
        );

        // buildRequest works on a copy, so extraLog itself is left unchanged and is passed on
        // as-is to the callback below.
        JSONObject resolvedExtraLog = buildRequest(source, type, packTime, extraLog);

        // A failure while logging is swallowed so it cannot stop the progress request itself.
        try {
            CommonApi.sendLogDefaults(
                    WebRepository.api,
                    "RecordProgress",
                    "调用播放进度上报接口",
                    "INFO",
                    "/api/v1/Chapter/RecordProgress",
                    resolvedExtraLog,
                    32
            );
        } catch (Exception ignored) {
        }

        long startTime = android.os.SystemClock.elapsedRealtime();
        ApiClient apiClient = ApiClient.INSTANCE;
        ResultCallback inner = new ProgressReportCallback(startTime, cacheKey, source, type, packTime, extraLog, callback);

        // Only the exact source "accountExitFlush" sets this flag; a null source gives false
        // because equals is called on the literal.
        boolean allowInAccountExitFlush = "accountExitFlush".equals(source);
        ApiClient.requestWithDefaults(
                apiClient,
                "/api/v1/Chapter/RecordProgress",
                params,
                ResultBean.class,
                inner,
                allowInAccountExitFlush,
                32
        );
    }

    /**
     * Copies extra through a string round-trip so the caller's object is untouched; a null extra
     * or a copy that fails gives an empty object. It then sets stage, source ("unknown" when
     * empty), type and the character count of packTime, replacing any same-named keys from extra.
     * Example: source "", type 2, packTime "12:30" yields stage api_request, source unknown, type
     * 2, pack_time_char_length 5. A null packTime throws NullPointerException, which the catch
     * below does not handle.
     */
    public static JSONObject buildRequest(String source, int type, String packTime, JSONObject extra) {
        try {
            JSONObject res;
            try {
                res = new JSONObject(extra != null ? extra.toString() : "{}");
            } catch (Exception ignored) {
                res = new JSONObject();
            }
            res.put("stage", "api_request");
            res.put("source", StringUtils.isEmpty(source) ? "unknown" : source);
            res.put("type", type);
            res.put("pack_time_char_length", packTime.length());
            return res;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the same four ids as collect, without status, and passes no caller callback, so the
     * result reaches only the log.
     */
    public static void reportPlay5s(VideoBean videoBean) {
        try {
            LinkedHashMap params = MapUtils.mapOf(
                    new KeyValuePair<String, Object>("business_type", videoBean.getBusiness_type()),
                    new KeyValuePair<String, Object>("business_id", videoBean.getBusiness_id()),
                    new KeyValuePair<String, Object>("collection_id", videoBean.getCollection_id()),
                    new KeyValuePair<String, Object>("chapter_id", videoBean.getChapter_id())
            );

            // The same logExtra object goes to the pre-request log and to ReadBehaviorCallback,
            // which copies it before stamping its own stage.
            JSONObject logExtra = new JSONObject();
            logExtra.put("stage", "api_request");
            logExtra.put("source", "play5s");
            logExtra.put("business_type", videoBean.getBusiness_type());
            logExtra.put("business_id", videoBean.getBusiness_id());
            logExtra.put("collection_id", videoBean.getCollection_id());
            logExtra.put("chapter_id", videoBean.getChapter_id());

            try {
                CommonApi.sendLogDefaults(
                        WebRepository.api,
                        "ReportReadBehavior",
                        "调用连续播放5秒阅读行为上报接口",
                        "INFO",
                        "/api/v1/Common/ReportReadBehavior",
                        logExtra,
                        32
                );
            } catch (Exception ignored) {
            }

            long startTime = android.os.SystemClock.elapsedRealtime();
            ApiClient.INSTANCE.request(
                    "/api/v1/Common/ReportReadBehavior",
                    params,
                    com.cylatia.gongduhaoshu.bean.ResultBean.class,
                    new ReadBehaviorCallback(startTime, logExtra, null)
            );
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original exception
        // propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
