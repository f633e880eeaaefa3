/*
 * Caches play-progress records for the logged-in account in PreferenceStore and reports them in
 * batches. recordPlayProgress turns the seconds accumulated in pendingSeconds and the shared
 * progress fields into a RecordProgressBean and appends it to the stored list. Below batchSize
 * entries it stores the list again; at batchSize it sends the list through
 * ApiRequests.recordReadProgress. Each record also drives an analytics event, diagnostic logs
 * built by buildRecordJson and buildSummaryJson, a watch-time counter that can finish a benefit
 * task, and a young-mode usage total. flushAccountRecords sends the whole cached list when the
 * account state changes. All state is held in static fields shared by every caller.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ad2.CommonApi;
import app.network2.ApiClient;
import core.EventDispatcher;
import app.ad2.WebRepository;
import app.analytics.AnalyticsTracker;
import app.callbacks.ApiCallback;
import app.benefit2.ApiRequests;
import app.callbacks.ActionCallback;
import app.checks.AppUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import app.config.url.AppContextHolder;
import app.network2.ObjectListTypeToken;
import app.player2.ActionRunnable;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import app.ui.AppConfigEvent;
import app.ui.PlayProgressEvent;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.RecordProgressBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.bean.YoungModeUserTimeBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordProgressLocal {
    /**
     * Cancelled and cleared by cancelTimer.
     */
    public static Timer timer;
    public static volatile boolean flushing;
    /**
     * A runnable queued on mainHandler; cancelPendingFlush removes it from the queue and clears
     * this field.
     */
    public static volatile androidx.constraintlayout.motion.widget.DispatchRunnable pendingFlush;
    /**
     * Seconds of study not yet recorded. recordPlayProgress ignores values below 3, stores the
     * value as the record's time_length, adds it to the watch and young-mode totals, and then
     * resets it to 0.
     */
    public static volatile int pendingSeconds;
    /**
     * startProgress, learningProgress and totalProgress are copied into each record as positions
     * in seconds. Only startProgress changes here: it moves up to learningProgress after a record
     * of at least saveIntervalSeconds.
     */
    public static long startProgress;
    public static long learningProgress;
    /**
     * Becomes each record's play_start_time, and is reset to the current epoch second whenever
     * startProgress moves.
     */
    public static long lastRecordTime;          // 上次记录时间（秒）
    public static long totalProgress;
    public static boolean flag;
    public static volatile VideoBean currentVideo;
    public static volatile int playStateCode;
    public static volatile int bufferCode;
    public static volatile long lastSeekTime;
    public static volatile long lastSyncTime;
    public static volatile long lastUpdateTime;
    /**
     * Watch seconds required before the benefit task is finished; a value of 0 blocks the
     * FinishTask request.
     */
    public static int taskTimeLimit;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static volatile String pendingUserId = "";
    public static final int saveIntervalSeconds = 30;
    /**
     * The tenth record triggers an upload: with 9 cached records, adding one makes the size 10,
     * which meets this value.
     */
    public static final int batchSize = 10;         // 批量上报阈值
    public static volatile String currentKey = "";
    public static volatile String lastKey = "";
    /**
     * Starts true, which blocks the FinishTask request in recordPlayProgress until the flag
     * becomes false.
     */
    public static boolean benefitTaskPending = true;
    public static String taskId = "";
    /**
     * Persisted under watch_book_benefit_time. It is loaded when the class initializes and saved
     * again after every record.
     */
    public static int watchTimeSeconds;

    static {
        // Runs once, at class load. It subscribes to PlayProgressEvent, requests the novice task
        // module, and restores the persisted watch time.
        EventDispatcher.getInstance().createObservable(PlayProgressEvent.class).subscribe(new androidx.constraintlayout.core.state.b(11));
        ApiCallback callback = new ApiCallback(12);
        ApiClient.instance.request("/api/v1/Task/NoviceModule", new LinkedHashMap<>(), NewUserBenefitDataBean.class, callback);
        watchTimeSeconds = PreferenceStore.getIntOr("watch_book_benefit_time", 0);
    }

    /**
     * Builds a batch summary for the logs. It holds the chapter and collection ids with duplicates
     * removed, a copy of each record's chapter, collection and time_length, the batch size, and
     * the total time_length. Example: two records on chapter 7 with time_length 20 and 15 give
     * chapter_ids [7], batch_size 2 and time_length_sum 35.
     */
    public static JSONObject buildSummaryJson(String source, String reason, List<RecordProgressBean> recordProgressList) {
        try {
            JSONArray chapterIdsArray = new JSONArray();
            List<Integer> chapterIds = new ArrayList<>(CollectionUtils.sizeOrDefault(recordProgressList));
            for (RecordProgressBean item : recordProgressList) {
                chapterIds.add(item.getChapter_id());
            }
            // Repeated ids appear only once in chapter_ids, while records below keeps every entry.
            List<Integer> distinctChapterIds = CollectionUtils2.distinctList(chapterIds);
            for (int chapterId : distinctChapterIds) {
                chapterIdsArray.put(chapterId);
            }

            JSONArray collectionIdsArray = new JSONArray();
            List<Integer> collectionIds = new ArrayList<>(CollectionUtils.sizeOrDefault(recordProgressList));
            for (RecordProgressBean item : recordProgressList) {
                collectionIds.add(item.getCollection_id());
            }
            List<Integer> distinctCollectionIds = CollectionUtils2.distinctList(collectionIds);
            for (int collectionId : distinctCollectionIds) {
                collectionIdsArray.put(collectionId);
            }

            JSONArray recordsArray = new JSONArray();
            for (RecordProgressBean item : recordProgressList) {
                JSONObject record = new JSONObject();
                record.put("chapter_id", item.getChapter_id());
                record.put("collection_id", item.getCollection_id());
                record.put("time_length", item.getTime_length());
                recordsArray.put(record);
            }

            JSONObject summary = new JSONObject();
            summary.put("stage", "local_summary");
            summary.put("source", source);
            summary.put("trigger", reason);
            summary.put("batch_size", recordProgressList.size());

            int timeLengthSum = 0;
            for (RecordProgressBean item : recordProgressList) {
                timeLengthSum += item.getTime_length();
            }

            summary.put("time_length_sum", timeLengthSum);
            summary.put("chapter_ids", chapterIdsArray);
            summary.put("collection_ids", collectionIdsArray);
            summary.put("records", recordsArray);

            return summary;
        } catch (Throwable e) {
            // 原样抛出受检异常，无需声明 throws
            throw rethrowUnchecked(e);
        }
    }

    public static Map<String, Object> buildMediaEventParams(RecordProgressBean bean, PlayProgressEvent event) {
        String playMode;
        // Screen modes 1, 2 and 3 map to small window, notification bar and landscape; any other
        // value counts as full screen.
        switch (event.screenMode) {
            case 1:
                playMode = "small_window";
                break;
            case 2:
                playMode = "notification_bar";
                break;
            case 3:
                playMode = "landscape_screen";
                break;
            default:
                playMode = "full_screen";
                break;
        }

        String pageName;
        // Only full-screen or landscape play names a visible page: videoType 0 gives discoveryPage
        // and any other value gives bookPlayPage. Every other mode reports backEnd.
        if (AppUtils.objectsEqual(playMode, "full_screen") ||
                AppUtils.objectsEqual(playMode, "landscape_screen")) {
            pageName = (event.videoType == 0)
                    ? "discoveryPage"
                    : "bookPlayPage";
        } else {
            pageName = "backEnd";
        }

        // A null or empty audio id marks the media as video; any other value marks it as audio.
        String mediaType = StringUtils.isNullOrEmpty(event.video.getOss_audio_id())
                ? "video"
                : "audio";

        return MapUtils.mapOf(
                new KeyValuePair<>("page_name", pageName),
                new KeyValuePair<>("media_type", mediaType),
                new KeyValuePair<>("media_time", bean.getTotal_progress()),
                new KeyValuePair<>("play_mode", playMode),
                new KeyValuePair<>("business_type", bean.getBusiness_type()),
                new KeyValuePair<>("business_id", bean.getBusiness_id()),
                new KeyValuePair<>("collection_id", bean.getCollection_id()),
                new KeyValuePair<>("chapter_id", bean.getChapter_id()),
                new KeyValuePair<>("media_study_time", bean.getTime_length()),
                new KeyValuePair<>("play_start_location_time", bean.getPlay_start_time()),
                new KeyValuePair<>("play_end_location_time", bean.getPlay_end_time())
        );
    }

    /**
     * Joins business type, business id, collection id and chapter id with underscores, giving one
     * key per chapter, for example 1_20_300_4000.
     */
    public static String buildVideoKey(VideoBean videoBean) {
        return videoBean.getBusiness_type()
                + "_" + videoBean.getBusiness_id()
                + "_" + videoBean.getCollection_id()
                + "_" + videoBean.getChapter_id();
    }

    /**
     * Builds the per-record log entry. play_scene uses its own labels for the same screenMode
     * values. cacheSize and action ("cache" or "reportNow") show whether the record was stored or
     * triggered a batch upload. Callers catch the JSONException it may throw.
     */
    public static JSONObject buildRecordJson(RecordProgressBean bean, PlayProgressEvent event, int cacheSize, String action) throws JSONException {
        String playScene;
        switch (event.screenMode) {
            case 1:
                playScene = "floating";
                break;
            case 2:
                playScene = "notification";
                break;
            case 3:
                playScene = "landscape";
                break;
            default:
                playScene = "fullscreen";
                break;
        }

        JSONObject data = new JSONObject();
        data.put("business_id", bean.getBusiness_id());
        data.put("business_type", bean.getBusiness_type());
        data.put("chapter_id", bean.getChapter_id());
        data.put("collection_id", bean.getCollection_id());
        data.put("learning_progress", bean.getLearning_progress());
        data.put("play_end_time", bean.getPlay_end_time());
        data.put("play_start_time", bean.getPlay_start_time());
        data.put("start_progress", bean.getStart_progress());
        data.put("time_length", bean.getTime_length());
        data.put("total_progress", bean.getTotal_progress());
        data.put("play_scene", playScene);
        data.put("video_type", event.videoType);
        data.put("stage", "local_record");
        data.put("source", "cache");
        data.put("action", action);
        data.put("cache_size", cacheSize);

        return data;
    }

    // 取消待执行的 flush
    public static void cancelPendingFlush() {
        // The volatile field is read once, so the null check and the removal act on the same
        // runnable even if another thread replaces it.
        androidx.constraintlayout.motion.widget.DispatchRunnable pending = pendingFlush;
        if (pending == null) {
            return;
        }
        mainHandler.removeCallbacks(pending);
        RecordProgressLocal.pendingFlush = null;
    }

    /**
     * Uploads the cached records for the current user when the account state changes. postDone is
     * invoked directly in three cases: the scene is loginExpired, no user id is stored, or the
     * cache is null or empty. Otherwise postDone is handed to both a timeout runnable and the
     * request callback.
     */
    public static void flushAccountRecords(String scene, Function0 postDone) {
        // A login-expired scene skips the summary log and the upload entirely.
        if (AppUtils.objectsEqual(scene, "loginExpired")) {
            postDone.invoke();
            return;
        }

        final String userId = PreferenceStore.getStringValue("id");
        final List<RecordProgressBean> list = PreferenceStore.getRecordProgressList();
        if (StringUtils.isNullOrEmpty(userId) || list == null || list.isEmpty()) {
            postDone.invoke();
            return;
        }

        AppUtils.checkNotNullParameter(list, "list");
        final String data = new Gson().toJson(list, new ObjectListTypeToken().getType());

        JSONObject summaryJsonObject = buildSummaryJson("accountExitFlush", scene, list);

        // The scene picks the log title: logout and destroy each have their own title, and any
        // other scene gets the generic account-switch title.
        String title = "账号态切换本地打点汇总上报";
        if (AppUtils.objectsEqual(scene, "logout")) {
            title = "退出账号本地打点汇总上报";
        } else if (AppUtils.objectsEqual(scene, "destroy")) {
            title = "注销账号本地打点汇总上报";
        } else if (AppUtils.objectsEqual(scene, "loginExpired")) {
            title = "登录过期本地打点汇总上报";
        }

        // A failure while logging is swallowed, so the upload below still runs.
        try {
            CommonApi.sendLogDefaults(WebRepository.api, "RecordProgress", title, "INFO", "/api/v1/Chapter/RecordProgress", summaryJsonObject, 32);
        } catch (Exception e) {
        }

        // The timeout fires 1000 ms later on the main looper. It is built from the same handler,
        // done flag and postDone as the request callback.
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        AtomicBoolean done = new AtomicBoolean(false);
        Runnable timeoutRunnable = new ActionRunnable(7, timeoutHandler, done, postDone);
        timeoutHandler.postDelayed(timeoutRunnable, 1000L);

        // data is the Gson JSON of the full cached list, sent with the user id read at the start
        // of the method.
        ApiRequests.recordProgress(data, 2, "accountExitFlush", summaryJsonObject, userId, new ActionCallback(3, timeoutHandler, done, postDone));
    }

    public static void recordPlayProgress(PlayProgressEvent event) {
        // Returns without touching pendingSeconds when no base URL is set or fewer than 3 seconds
        // have built up, so those seconds carry over to the next call.
        if (TextUtils.isEmpty(AppContextHolder.getBaseUrl())) {
            return;
        }
        if (pendingSeconds < 3) {
            return;
        }

        List<RecordProgressBean> list = PreferenceStore.getRecordProgressList();
        AppLog.logError("historyList:" + list);
        String progress = "record----startProgress:" + startProgress +
                "---learningProgress:" + learningProgress +
                "-----total:" + totalProgress;
        AppLog.logError(progress);

        // The ids are parsed from the VideoBean strings with Integer.parseInt, which throws
        // NumberFormatException on a null, empty or non-numeric id. play_end_time is the current
        // epoch second.
        RecordProgressBean recordProgressBean = new RecordProgressBean(Integer.parseInt(event.video.getBusiness_type()),
                Integer.parseInt(event.video.getBusiness_id()),
                Integer.parseInt(event.video.getCollection_id()),
                Integer.parseInt(event.video.getChapter_id()),
                pendingSeconds,//学习时长(秒)
                startProgress,//开始学习进度(秒)
                learningProgress,//学习进度(秒)
                totalProgress,//总进度(秒)
                lastRecordTime,//学习开始时间(秒)
                System.currentTimeMillis() / 1000//学习结束时间(秒)
        );

        try {
            // Analytics gets the end time converted back to milliseconds. Any failure here is
            // ignored, so the record is still cached.
            long dt = recordProgressBean.getPlay_end_time() * 1000;
            AnalyticsTracker.track("mediaStudy", 3, buildMediaEventParams(recordProgressBean, event), dt, null, 16);
        } catch (Exception e) {
        }

        // A null or empty stored list is replaced by a new list, so the new record is then its
        // only entry.
        if (list != null && !list.isEmpty()) {
            list.add(recordProgressBean);
        } else {
            list = new ArrayList<>();
            list.add(recordProgressBean);
        }

        // Serialized once and reused by both branches: it is uploaded when the batch threshold is
        // reached and stored otherwise.
        String gsonResult = new Gson().toJson(list, new ObjectListTypeToken().getType());

        // 批量上报阈值判断
        if (list.size() >= batchSize) {
            try {
                JSONObject jsonObject = buildRecordJson(recordProgressBean, event, list.size(), "reportNow");
                AppLog.logInfo("RecordProgressLocal reportNow data=" + jsonObject);
                String title = (event.screenMode == 1) ? "小窗播放本地打点记录"
                        : (event.screenMode == 2) ? "通知栏播放本地打点记录"
                        : (event.screenMode == 3) ? "横屏播放本地打点记录"
                        : "全屏播放本地打点记录";

                // 上传日志
                CommonApi.sendLogDefaults(WebRepository.api, "RecordProgress", title, "INFO", "/api/v1/Chapter/RecordProgress", jsonObject, 32);
            } catch (Exception e) {
            }

            // The summary is tagged with source normalBatch and trigger cacheSizeReached. It is
            // logged and then sent along with the upload.
            JSONObject summaryJsonObject = buildSummaryJson("normalBatch", "cacheSizeReached", list);

            try {
                AppLog.logInfo("RecordProgressLocal summary data=" + summaryJsonObject);

                CommonApi.sendLogDefaults(WebRepository.api, "RecordProgress", "正常播放本地打点汇总", "INFO", "/api/v1/Chapter/RecordProgress", summaryJsonObject, 32);
            } catch (Exception e) {
            }

            // In this branch the list goes to recordReadProgress and is not written back to
            // PreferenceStore here.
            ApiRequests.recordReadProgress(gsonResult, "normalBatch", summaryJsonObject);
        } else {
            try {
                JSONObject jsonObject = buildRecordJson(recordProgressBean, event, list.size(), "cache");
                AppLog.logInfo("RecordProgressLocal cache data=" + jsonObject);
                String title = (event.screenMode == 1) ? "小窗播放本地打点记录"
                        : (event.screenMode == 2) ? "通知栏播放本地打点记录"
                        : (event.screenMode == 3) ? "横屏播放本地打点记录"
                        : "全屏播放本地打点记录";

                // 上传日志
                CommonApi.sendLogDefaults(WebRepository.api, "RecordProgress", title, "INFO", "/api/v1/Chapter/RecordProgress", jsonObject, 32);
            } catch (Exception e) {
            }
            // Below the threshold, the whole list, including the new record, is stored under the
            // current user id as the key.
            PreferenceStore.putString(PreferenceStore.getStringValue("id"), gsonResult);
        }

        // Only a record of at least 30 seconds moves the window start. Example: 35 pending seconds
        // sets startProgress to learningProgress and lastRecordTime to now, while 10 seconds
        // leaves both unchanged, so the next record starts from the same point.
        if (pendingSeconds >= saveIntervalSeconds) {
            startProgress = learningProgress;
            lastRecordTime = System.currentTimeMillis() / 1000;
        }

        // 累计观看时长，达到任务要求后完成任务
        watchTimeSeconds += pendingSeconds;
        // Watch time is saved on every successful call, whether the list was stored or uploaded.
        PreferenceStore.putInt("watch_book_benefit_time", watchTimeSeconds);
        AppLog.logError("watchTime:" + watchTimeSeconds);
        // The task finishes only when benefitTaskPending is false, the limit is non-zero and
        // reached, App.youngModeOn is false, and taskId is non-empty.
        if (!benefitTaskPending) {
            int limit = taskTimeLimit;
            if (limit != 0 && watchTimeSeconds >= limit && !App.youngModeOn && !TextUtils.isEmpty(taskId)) {
                String id = taskId;
                ApiCallback callback = new ApiCallback(11);
                AppUtils.checkNotNullParameter(id, "taskId");
                LinkedHashMap<String, String> params = MapUtils.mutableMapOf(new KeyValuePair<>("task_id", id));
                ApiClient.instance.request("/api/v1/Task/FinishTask", params, ResultBean.class, callback);
            }
        }

        // 青少年模式累计使用时长
        if (App.youngModeOn) {
            // Young-mode seconds are added to App.youngModeUsedSeconds and mirrored into the
            // stored young_mode_use_time JSON.
            App.youngModeUsedSeconds += pendingSeconds;
            int usedSeconds = App.youngModeUsedSeconds;
            String stored = PreferenceStore.getStringValue("young_mode_use_time");
            YoungModeUserTimeBean timeBean;
            // With no stored entry, a new bean is stamped with the current milliseconds. An
            // existing entry keeps its stamp and only gets the new total.
            if (TextUtils.isEmpty(stored)) {
                timeBean = new YoungModeUserTimeBean(System.currentTimeMillis(), usedSeconds);
            } else {
                if (TextUtils.isEmpty(stored)) {
                    throw new IllegalArgumentException("json can not null");
                }
                timeBean = new Gson().fromJson(stored, YoungModeUserTimeBean.class);
                timeBean.setTime(usedSeconds);
            }
            String timeJson = new Gson().toJson(timeBean);
            PreferenceStore.putString("young_mode_use_time", timeJson);

            // 3600 seconds is one hour. AppConfigEvent(0) is posted on any record where the
            // young-mode total is at least that.
            if (App.youngModeUsedSeconds >= 3600) {
                EventDispatcher.getInstance().post(new AppConfigEvent(0));
            }
        }

        // The reset comes last, so every step above sees the seconds from this call.
        pendingSeconds = 0;
    }

    /**
     * When no timer exists, this only clears the field.
     */
    public static void cancelTimer() {
        Timer timer = RecordProgressLocal.timer;
        if (timer != null) {
            timer.cancel();
        }

        RecordProgressLocal.timer = null;
    }

    /**
     * Never returns. The RuntimeException return type lets a caller write throw
     * rethrowUnchecked(e), which satisfies the compiler's checks for a return value.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
