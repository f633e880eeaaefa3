/*
 * Handles the load-stage callbacks for one reward video request, bound to the session id and ad id
 * of that attempt. A load failure records the error, moves to a new session id and advances to the
 * next candidate, and when the list is used up it shows a toast and finishes the ad. A successful
 * load stores the ad on the loader, cancels the load watchdog, attaches a
 * RewardInteractionCallback for the same session and arms the show watchdog. Both of these
 * callbacks are gated by the loader's isSessionActive, while the cache callbacks use the
 * activity's shouldHandleAdCallback.
 */
package app.ad;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.checks.AppUtils;
import app.util.JsonBuilder;
import app.text.StringUtils;
import app.core.YuanPriceUtils;

import org.json.JSONObject;

public final class RewardLoadCallback implements TTAdNative.RewardVideoAdListener {
    public final int sessionId;
    public final RewardVideoLoader host;
    public final String adId;

    public RewardLoadCallback(RewardVideoLoader host, int sessionId, String adId) {
        this.host = host;
        this.sessionId = sessionId;
        this.adId = adId;
    }

    @Override
    public final void onError(int code, String message) {
        try {
            RewardVideoLoader rewardVideoLoader = this.host;
            int sessionId = this.sessionId;
            String adId = this.adId;
            // Only the attempt the loader still considers active may fail over; callbacks from a
            // superseded attempt do nothing.
            if (rewardVideoLoader.isSessionActive(sessionId, adId)) {
                long currentTimeMillis = System.currentTimeMillis();
                rewardVideoLoader.adSession.activity.trackAdProcess("ad_load_er", currentTimeMillis);
                rewardVideoLoader.addFailureRecord(adId, "reward_load_fail", code, message);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                StringBuilder sb = new StringBuilder("reward_load_fail：code=");
                sb.append(code);
                boolean blank = true;
                // The SDK message is added to the summary only when it is non-null and not blank,
                // though the raw message is still passed to the log call as-is.
                if (message != null) {
                    if (!StringUtils.isBlank(message)) {
                        blank = false;
                    }
                    if (!blank) {
                        sb.append("，msg=");
                        sb.append(message);
                    }
                }
                sb.append("；总");
                sb.append(elapsedRealtime - rewardVideoLoader.flowStartMs);
                sb.append("ms");
                if (rewardVideoLoader.loadStartMs > 0) {
                    sb.append("；Load已");
                    sb.append(elapsedRealtime - rewardVideoLoader.loadStartMs);
                    sb.append("ms");
                }
                if (!(rewardVideoLoader.sdkWaitMs == null || rewardVideoLoader.sdkWaitAttempts == null)) {
                    sb.append("；SDK就绪等待");
                    sb.append(rewardVideoLoader.sdkWaitMs);
                    sb.append("ms(");
                    sb.append(rewardVideoLoader.sdkWaitAttempts);
                    sb.append("次)");
                }
                String summary = sb.toString();
                AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "reward_load_fail", "ERR", Integer.valueOf(code), message, null, summary, 16);
                // The load watchdog is cancelled before failing over, so it does not also fire for
                // this failed attempt.
                rewardVideoLoader.scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG);
                // A new session id is issued before the next candidate loads, so this callback's
                // stored session id no longer matches the active one.
                rewardVideoLoader.loadSessionCount++;
                rewardVideoLoader.activeSessionId = rewardVideoLoader.loadSessionCount;
                rewardVideoLoader.candidateIndex++;
                int size = rewardVideoLoader.candidates.size();
                int candidateIndex = rewardVideoLoader.candidateIndex;
                // Running out of candidates ends the flow; for example, with 3 candidates, a
                // failure at index 2 moves the index to 3, which is at least 3, so the flow stops
                // here.
                if (candidateIndex < 0 || candidateIndex >= size) {
                    AdViewPresenter presenter = rewardVideoLoader.adSession;
                    presenter.getMVB();
                    AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "candidate_exhausted", "ERR", null, null, JsonBuilder.createJsonObject("last_stage", "reward_load_fail").put("candidate_index", rewardVideoLoader.candidateIndex).put("candidate_total", rewardVideoLoader.candidates.size()).put("sdk_error_code", code).put("sdk_error_msg", message != null ? message : ""), "candidate_exhausted：最后阶段reward_load_fail；候选已用尽(" + rewardVideoLoader.candidateIndex + "/" + rewardVideoLoader.candidates.size() + ")", 12);
                    String toastText = "广告小视频加载失败";
                    // The chapter_unlock ad type gets a different toast text from the general
                    // load-failure message.
                    if (AppUtils.objectsEqual(presenter.activity.adType, "chapter_unlock")) {
                        toastText = "当前兑换人数较多，请稍后再试";
                    }
                    ui.ToastUtils.showToastText(toastText);
                    AppUtils.finishAd(rewardVideoLoader.adSession, "candidate_exhausted_reward_load_fail", "ERR", Integer.valueOf(code), message, 16);
                    // The return after finishAd keeps an exhausted flow from calling
                    // loadNextCandidate.
                    return;
                }
                // Otherwise the next candidate is loaded under the new session id issued above.
                rewardVideoLoader.loadNextCandidate();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        try {
            RewardVideoLoader rewardVideoLoader = this.host;
            int sessionId = this.sessionId;
            String adId = this.adId;
            if (rewardVideoLoader.isSessionActive(sessionId, adId)) {
                long currentTimeMillis = System.currentTimeMillis();
                rewardVideoLoader.adSession.activity.trackAdProcess("ad_load", currentTimeMillis);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                StringBuilder sb = new StringBuilder("reward_load_success：总");
                sb.append(elapsedRealtime - rewardVideoLoader.flowStartMs);
                sb.append("ms");
                if (rewardVideoLoader.loadStartMs > 0) {
                    sb.append("；Load耗时");
                    sb.append(elapsedRealtime - rewardVideoLoader.loadStartMs);
                    sb.append("ms");
                }
                if (!(rewardVideoLoader.sdkWaitMs == null || rewardVideoLoader.sdkWaitAttempts == null)) {
                    sb.append("；SDK就绪等待");
                    sb.append(rewardVideoLoader.sdkWaitMs);
                    sb.append("ms(");
                    sb.append(rewardVideoLoader.sdkWaitAttempts);
                    sb.append("次)");
                }
                String summary = sb.toString();
                AdViewPresenter presenter = rewardVideoLoader.adSession;
                JSONObject details = new JSONObject();
                details.put("flow_elapsed_ms", elapsedRealtime - rewardVideoLoader.flowStartMs);
                if (rewardVideoLoader.loadStartMs > 0) {
                    details.put("load_elapsed_ms", elapsedRealtime - rewardVideoLoader.loadStartMs);
                }
                if (rewardVideoLoader.showStartMs > 0) {
                    details.put("show_request_elapsed_ms", elapsedRealtime - rewardVideoLoader.showStartMs);
                }
                Long sdkWaitMs = rewardVideoLoader.sdkWaitMs;
                if (sdkWaitMs != null) {
                    details.put("sdk_ready_wait_ms", sdkWaitMs);
                }
                Integer sdkWaitAttempts = rewardVideoLoader.sdkWaitAttempts;
                if (sdkWaitAttempts != null) {
                    details.put("sdk_ready_wait_attempts", sdkWaitAttempts);
                }
                details.put("load_session_id", sessionId);
                AppUtils.xlogWithLevel(presenter, "reward_load_success", "INFO", null, null, details, summary, 12);
                // The ad is stored on the loader before the listener is attached, because onAdShow
                // reads the loader's rewardVideoAd for eCPM info.
                rewardVideoLoader.rewardVideoAd = ttRewardVideoAd;
                rewardVideoLoader.scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG);
                TTRewardVideoAd loadedAd = rewardVideoLoader.rewardVideoAd;
                if (loadedAd != null) {
                    // The interaction listener carries this load's session id and ad id, so its
                    // playback callbacks are checked against the same session.
                    loadedAd.setRewardAdInteractionListener(new RewardInteractionCallback(rewardVideoLoader, sessionId, adId));
                }
                // The show watchdog is armed only after the load watchdog is cancelled, so one of
                // the two timeouts is pending at a time.
                rewardVideoLoader.armShowWatchdog(sessionId);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onRewardVideoCached() {
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onRewardVideoCached", sessionId, adId);
        // The no-argument cache callback only logs and changes no loader state.
        if (rewardVideoLoader.adSession.activity.shouldHandleAdCallback(sessionId, adId, "onRewardVideoCached")) {
            AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "reward_cached", "DEBUG", null, null, null, "激励视频缓存完成（无参回调）", 28);
        }
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onRewardVideoCached2", sessionId, adId);
        if (rewardVideoLoader.adSession.activity.shouldHandleAdCallback(sessionId, adId, "onRewardVideoCached2")) {
            // This cache callback replaces the stored ad with the instance it receives and re-arms
            // the show watchdog for the session; it does not attach an interaction listener
            // itself.
            rewardVideoLoader.rewardVideoAd = ttRewardVideoAd;
            AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "reward_cached2", "DEBUG", null, null, null, "激励视频缓存完成（带实例回调）", 28);
            rewardVideoLoader.armShowWatchdog(sessionId);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged from callbacks that cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions such as JSONException from the put
        // calls propagate unchanged out of the SDK callbacks.
        throw (T) thrown;
    }
}
