/*
 * Receives the playback callbacks of one loaded reward video, bound to the session id and ad id
 * that were current when the load succeeded. Every callback logs on entry, then does its work only
 * if the activity's shouldHandleAdCallback accepts that session and ad id. Past that gate, video
 * completion, reward arrival and reward verification write flags into the shared
 * AdRewardController state, and close reads them back. The show callback gathers timing and eCPM
 * details into the loader's pending fields and first-success record, then sends a report through
 * UserKeyManager.
 */
package app.ad;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cylatia.gongduhaoshu.ad.AdActivity;
import com.cylatia.gongduhaoshu.bean.AdIdBean;

import app.ad2.EcpmViewModel;
import app.ad2.ReportRequestCallback;
import app.checks.AppUtils;
import app.core.AppLog;
import app.core.UserKeyManager;
import app.util.JsonBuilder;
import app.text.NumberParser;
import app.text.StringUtils;
import app.core.YuanPriceUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Created by RewardLoadCallback after a successful load and set as the ad's interaction listener,
 * so its session id matches the load that produced the ad.
 */
public final class RewardInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Load session this listener belongs to; each callback passes it to shouldHandleAdCallback so
     * events from a superseded load are ignored.
     */
    public final int sessionId;
    /**
     * Shared loader whose session, timing, controller and pending fields every callback reads and
     * updates.
     */
    public final RewardVideoLoader host;
    public final String adId;

    public RewardInteractionCallback(RewardVideoLoader host, int sessionId, String adId) {
        this.host = host;
        this.sessionId = sessionId;
        this.adId = adId;
    }

    @Override
    public final void onAdClose() {
        // The callback is logged before the session check, so even ignored events from stale
        // sessions leave a trace.
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onAdClose", sessionId, adId);
        AdViewPresenter activePresenter = rewardVideoLoader.adSession;
        if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onAdClose")) {
            AdViewPresenter logPresenter = rewardVideoLoader.adSession;
            AdRewardController adRewardController = rewardVideoLoader.rewardController;
            // Logs the three controller flags as they stand at close, before onAdClosed acts on
            // them.
            StringBuilder sb = new StringBuilder("广告关闭：videoCompleted=");
            sb.append(adRewardController.state.videoCompleted);
            sb.append("，isRewardValid=");
            sb.append(adRewardController.state.rewardValid);
            sb.append("，rewardRequested=");
            sb.append(adRewardController.state.rewardRequested);
            AppUtils.xlogWithLevel(logPresenter, "ad_close", "INFO", null, null, null, sb.toString(), 28);
            // videoCompleted is set only by onVideoComplete, so a close before the video finished
            // is tracked as ad_play_close instead of ad_play_finish_close.
            if (adRewardController.state.videoCompleted) {
                long currentTimeMillis = System.currentTimeMillis();
                activePresenter.activity.trackAdProcess("ad_play_finish_close", currentTimeMillis);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                activePresenter.activity.trackAdProcess("ad_play_close", currentTimeMillis);
            }
            // Close handling is delegated to the controller after the tracking event is recorded,
            // so the event is logged before any teardown the controller performs.
            adRewardController.onAdClosed(null);
        }
    }

    @Override
    public final void onAdShow() {
        // The whole body runs inside a try block because JSONObject.put declares JSONException;
        // the catch rethrows anything unchanged.
        try {
            RewardVideoLoader rewardVideoLoader = this.host;
            AdViewPresenter presenter = rewardVideoLoader.adSession;
            int sessionId = this.sessionId;
            String adId = this.adId;
            AppUtils.logAdCallback(presenter, "onAdShow", sessionId, adId);
            AdViewPresenter activePresenter = rewardVideoLoader.adSession;
            if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onAdShow")) {
                long currentTimeMillis = System.currentTimeMillis();
                AdActivity adActivity = activePresenter.activity;
                adActivity.trackAdProcess("ad_show", currentTimeMillis);
                adActivity.trackAdProcess("ad_play_start", currentTimeMillis);
                // Marks that the ad reached the screen; the flag is set before the watchdogs are
                // cancelled.
                rewardVideoLoader.showStarted = true;
                activePresenter.getMVB();
                // Both the load and the show watchdogs are cancelled once the ad is visible, so
                // neither timeout fires for a load that has already shown.
                rewardVideoLoader.scheduler.cancel(AdTimeoutType.LOAD_WATCHDOG);
                rewardVideoLoader.scheduler.cancel(AdTimeoutType.SHOW_WATCHDOG);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                StringBuilder sb = new StringBuilder("ad_show 耗时：总");
                // All durations are measured on the elapsedRealtime clock against start marks kept
                // on the loader; for example, with flowStartMs 1000, loadStartMs 1500 and now
                // 4000, the summary reads total 3000ms and Load 2500ms.
                sb.append(elapsedRealtime - rewardVideoLoader.flowStartMs);
                sb.append("ms");
                // The SDK wait part is added to the summary only when both the wait time and the
                // attempt count are present, while the details object below adds each one
                // separately.
                if (!(rewardVideoLoader.sdkWaitMs == null || rewardVideoLoader.sdkWaitAttempts == null)) {
                    sb.append("；SDK就绪等待");
                    sb.append(rewardVideoLoader.sdkWaitMs);
                    sb.append("ms(");
                    sb.append(rewardVideoLoader.sdkWaitAttempts);
                    sb.append("次)");
                }
                // A start mark of 0 or less means that phase was never timed, so its duration is
                // left out instead of being measured from zero.
                if (rewardVideoLoader.loadStartMs > 0) {
                    sb.append("；Load");
                    sb.append(elapsedRealtime - rewardVideoLoader.loadStartMs);
                    sb.append("ms");
                }
                if (rewardVideoLoader.showStartMs > 0) {
                    sb.append("；Show等待");
                    sb.append(elapsedRealtime - rewardVideoLoader.showStartMs);
                    sb.append("ms");
                }
                String summary = sb.toString();
                AdViewPresenter logPresenter = rewardVideoLoader.adSession;
                JSONObject details = new JSONObject();
                details.put("flow_elapsed_ms", elapsedRealtime - rewardVideoLoader.flowStartMs);
                if (rewardVideoLoader.loadStartMs > 0) {
                    details.put("load_elapsed_ms", elapsedRealtime - rewardVideoLoader.loadStartMs);
                }
                if (rewardVideoLoader.showStartMs > 0) {
                    details.put("show_wait_ms", elapsedRealtime - rewardVideoLoader.showStartMs);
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
                AppUtils.xlogWithLevel(logPresenter, "ad_show", "INFO", null, null, details, summary, 12);
                // eCPM info stays null when there is no loaded ad, the ad has no mediation
                // manager, getShowEcpm returns null, or any of these calls throws.
                MediationAdEcpmInfo mediationAdEcpmInfo = null;
                TTRewardVideoAd rewardVideoAd = rewardVideoLoader.rewardVideoAd;
                if (rewardVideoAd != null) {
                    try {
                        MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
                        if (mediationManager != null) {
                            mediationAdEcpmInfo = mediationManager.getShowEcpm();
                        }
                    } catch (Throwable ignored) {
                        // eCPM info is optional; fall back to the candidate's configuration
                        mediationAdEcpmInfo = null;
                    }
                }
                // Platform code for the report: derived from the serving network name, GroMore keeps the default 2
                int platform = 2;
                // The platform code is chosen by network name, and the first passing test wins. A
                // name that passes the pangle, csj or pangolin test gives 1. A name that passes
                // the gromore test skips every later test and keeps 2. After that, ks or kuaishou
                // gives 3, baidu gives 4, gdt or ylh gives 5, and sigmob gives 6. A name that
                // matches none keeps 2.
                if (mediationAdEcpmInfo != null) {
                    String sdkName = mediationAdEcpmInfo.getCustomSdkName();
                    // The custom network name is preferred, and the plain SDK name is the fallback
                    // when it is null or blank; an empty string is used when both are null, so the
                    // lowercase call below never sees null.
                    if (sdkName == null || StringUtils.isBlank(sdkName)) {
                        sdkName = mediationAdEcpmInfo.getSdkName();
                        if (sdkName == null) {
                            sdkName = "";
                        }
                    }
                    String lowerSdkName = sdkName.toLowerCase(Locale.ROOT);
                    if (StringUtils.contains(lowerSdkName, "pangle", false) || StringUtils.contains(lowerSdkName, "csj", false) || StringUtils.contains(lowerSdkName, "pangolin", false)) {
                        platform = 1;
                    } else if (!StringUtils.contains(lowerSdkName, "gromore", false)) {
                        if (StringUtils.contains(lowerSdkName, "ks", false) || StringUtils.contains(lowerSdkName, "kuaishou", false)) {
                            platform = 3;
                        } else if (StringUtils.contains(lowerSdkName, "baidu", false)) {
                            platform = 4;
                        } else if (StringUtils.contains(lowerSdkName, "gdt", false) || StringUtils.contains(lowerSdkName, "ylh", false)) {
                            platform = 5;
                        } else if (StringUtils.contains(lowerSdkName, "sigmob", false)) {
                            platform = 6;
                        }
                    }
                } else {
                    // Without eCPM info, the platform falls back to the current candidate's
                    // configured platform, and stays 2 when there is no candidate.
                    AdIdBean candidate = rewardVideoLoader.currentCandidate;
                    if (candidate != null) {
                        platform = candidate.getAd_platform();
                    }
                }
                // The three pending fields hold the serving slot id, network name and eCPM string
                // that the first-success record, the journey report and the ad report all read
                // afterwards.
                if (mediationAdEcpmInfo != null) {
                    String slotId = mediationAdEcpmInfo.getSlotId();
                    if (slotId == null) {
                        slotId = "";
                    }
                    rewardVideoLoader.pendingStage = slotId;
                    String customSdkName = mediationAdEcpmInfo.getCustomSdkName();
                    if (customSdkName == null || StringUtils.isBlank(customSdkName)) {
                        customSdkName = mediationAdEcpmInfo.getSdkName();
                        if (customSdkName == null) {
                            customSdkName = "";
                        }
                    }
                    rewardVideoLoader.pendingMessage = customSdkName;
                    String ecpm = mediationAdEcpmInfo.getEcpm();
                    if (ecpm == null || StringUtils.isBlank(ecpm)) {
                        // A missing or blank eCPM is stored as "0", so the float parse below
                        // normally has a number to read.
                        ecpm = "0";
                    }
                    rewardVideoLoader.pendingNote = ecpm;
                } else {
                    // Without eCPM info, the requested ad id stands in as the slot, and the
                    // network name and eCPM take fixed defaults.
                    rewardVideoLoader.pendingStage = adId;
                    rewardVideoLoader.pendingMessage = "gromore";
                    rewardVideoLoader.pendingNote = "0";
                }
                // The first-success record is written only while it is still null, so a later show
                // handled by the same loader cannot overwrite the first one.
                if (rewardVideoLoader.successResult == null) {
                    String currentAdId = rewardVideoLoader.currentAdId;
                    if (currentAdId == null) {
                        currentAdId = "";
                    }
                    String trimmedAdId = StringUtils.trim(currentAdId).toString();
                    if (!StringUtils.isBlank(trimmedAdId)) {
                        JSONObject candidateResult = JsonBuilder.createJsonObject("ad_id", trimmedAdId);
                        AdIdBean candidate = rewardVideoLoader.currentCandidate;
                        // A platform of -1 marks a record that was built without a current
                        // candidate.
                        candidateResult.put("ad_platform", candidate != null ? candidate.getAd_platform() : -1);
                        candidateResult.put("sub_ad_id", rewardVideoLoader.pendingStage);
                        candidateResult.put("adn_name", rewardVideoLoader.pendingMessage);
                        candidateResult.put("ecpm", rewardVideoLoader.pendingNote);
                        rewardVideoLoader.successResult = candidateResult;
                    }
                }
                // The journey report runs after the pending fields and the success record are
                // filled in, so it can include them.
                rewardVideoLoader.reportCandidateJourney("ad_show", "INFO", null);
                // Play start is stored in whole seconds; for example, 5250 ms becomes 5.
                rewardVideoLoader.playStartSec = System.currentTimeMillis() / 1000L;
                // The ad id is replaced by an empty string only here, after the pending slot may
                // already have taken a null ad id in the branch above.
                if (adId == null) {
                    adId = "";
                }
                String slotId = rewardVideoLoader.pendingStage;
                AdIdBean candidate = rewardVideoLoader.currentCandidate;
                String adName;
                if (candidate != null) {
                    adName = candidate.getAd_name();
                    // The report's ad name prefers the candidate's configured name and falls back
                    // to the serving network name when that is null or blank.
                    if (adName == null || StringUtils.isBlank(adName)) {
                        adName = rewardVideoLoader.pendingMessage;
                    }
                } else {
                    adName = rewardVideoLoader.pendingMessage;
                }
                String ecpmValue = rewardVideoLoader.pendingNote;
                long playStartTime = rewardVideoLoader.playStartSec;
                // The ad id is recorded on the activity for later reward handling, even when no
                // view model is available and no report is sent.
                activePresenter.activity.currentAdIdForReward = adId;
                EcpmViewModel mvm = activePresenter.activity.getMVM();
                if (mvm != null) {
                    String positionCode = activePresenter.activity.adType;
                    if (positionCode == null) {
                        positionCode = "";
                    }
                    String taskId = activePresenter.activity.taskId;
                    if (taskId == null) {
                        // A missing task id is sent as 0. A non-numeric task id makes
                        // Integer.parseInt throw NumberFormatException, which leaves onAdShow
                        // through the catch below.
                        taskId = "0";
                    }
                    JSONObject reportParams = JsonBuilder.createJsonObject("position_code", positionCode);
                    reportParams.put("task_id", Integer.parseInt(taskId));
                    reportParams.put("ad_id", adId);
                    reportParams.put("sub_ad_id", slotId);
                    reportParams.put("ad_name", adName);
                    reportParams.put("ad_platform", platform);
                    Float ecpmFloat = NumberParser.parseFloatOrNull(ecpmValue);
                    // An eCPM string that NumberParser cannot turn into a float is reported as
                    // 0.0.
                    reportParams.put("ecpm", Float.valueOf(ecpmFloat != null ? ecpmFloat.floatValue() : 0.0f));
                    // Seconds since the epoch are narrowed to int for the report field.
                    reportParams.put("play_start_time", (int) playStartTime);
                    AppLog.logError("reportAd加密前用到的参数:".concat(reportParams.toString()));
                    Handler handler = UserKeyManager.mainHandler;
                    // The report is built and sent by ReportRequestCallback once UserKeyManager is
                    // ready; this method does not wait for it.
                    UserKeyManager.ensureReady(new ReportRequestCallback(reportParams, positionCode, taskId, adId, mvm));
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onAdVideoBarClick() {
    }

    @Override
    public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        try {
            RewardVideoLoader rewardVideoLoader = this.host;
            AdViewPresenter presenter = rewardVideoLoader.adSession;
            JSONObject callbackParams = new JSONObject();
            callbackParams.put("is_reward_valid", isRewardValid);
            callbackParams.put("reward_type", rewardType);
            int sessionId = this.sessionId;
            String adId = this.adId;
            // Callback parameters are logged on entry, before the session check, so stale
            // deliveries are recorded too.
            presenter.activity.logAdCallbackEnter("onRewardArrived", sessionId, adId, callbackParams);
            AdViewPresenter activePresenter = rewardVideoLoader.adSession;
            if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onRewardArrived")) {
                if (isRewardValid) {
                    long currentTimeMillis = System.currentTimeMillis();
                    activePresenter.activity.trackAdProcess("ad_play_finish_reward", currentTimeMillis);
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    activePresenter.activity.trackAdProcess("ad_play_finish_reward_er", currentTimeMillis);
                }
                AdRewardController adRewardController = rewardVideoLoader.rewardController;
                // The validity is stored before branching, so onAdClose later sees the same value
                // that decided this branch.
                adRewardController.state.rewardValid = isRewardValid;
                if (isRewardValid) {
                    adRewardController.requestReward();
                } else {
                    ui.ToastUtils.showToastText("未获得奖励");
                    AppUtils.xlogWithLevel(adRewardController.host, "reward_invalid", "WARN", null, null, null, "奖励到达但校验无效，结束流程", 28);
                    // An invalid reward shows a toast, logs a warning and finishes the ad with
                    // reward_invalid, and no reward is requested.
                    AppUtils.finishAdWithData(adRewardController.host, "reward_invalid", "WARN", null, null, null, 28);
                }
                AdViewPresenter logPresenter = rewardVideoLoader.adSession;
                JSONObject details = new JSONObject();
                details.put("isRewardValid", isRewardValid);
                details.put("rewardType", rewardType);
                StringBuilder sb = new StringBuilder("奖励到达回调：isRewardValid=");
                sb.append(isRewardValid);
                sb.append("，rewardType=");
                sb.append(rewardType);
                AppUtils.xlogWithLevel(logPresenter, "reward_arrived", "INFO", null, null, details, sb.toString(), 12);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int rewardType, String message) {
        try {
            RewardVideoLoader rewardVideoLoader = this.host;
            AdViewPresenter presenter = rewardVideoLoader.adSession;
            JSONObject callbackParams = new JSONObject();
            callbackParams.put("reward_verify", rewardVerify);
            callbackParams.put("reward_amount", rewardAmount);
            // A null reward name becomes an empty string, so the parameter and detail objects both
            // always hold a string.
            if (rewardName == null) {
                rewardName = "";
            }
            callbackParams.put("reward_name", rewardName);
            callbackParams.put("reward_type", rewardType);
            int sessionId = this.sessionId;
            String adId = this.adId;
            presenter.activity.logAdCallbackEnter("onRewardVerify", sessionId, adId, callbackParams);
            AdViewPresenter activePresenter = rewardVideoLoader.adSession;
            if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onRewardVerify")) {
                AdRewardController adRewardController = rewardVideoLoader.rewardController;
                // Only a positive verification changes state, by setting rewardValid and
                // requesting the reward; a negative one is just logged and leaves any earlier
                // validity unchanged.
                if (rewardVerify) {
                    adRewardController.state.rewardValid = true;
                    adRewardController.requestReward();
                }
                AdViewPresenter logPresenter = rewardVideoLoader.adSession;
                JSONObject details = new JSONObject();
                details.put("rewardVerify", rewardVerify);
                details.put("rewardAmount", rewardAmount);
                details.put("rewardName", rewardName);
                details.put("rewardType", rewardType);
                StringBuilder sb = new StringBuilder("奖励校验回调：verify=");
                sb.append(rewardVerify);
                sb.append("，amount=");
                sb.append(rewardAmount);
                sb.append("，type=");
                sb.append(rewardType);
                AppUtils.xlogWithLevel(logPresenter, "reward_verify", "INFO", null, null, details, sb.toString(), 12);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onSkippedVideo() {
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onSkippedVideo", sessionId, adId);
        // A skip is only logged; the controller flags are not touched, so a skipped video reaches
        // onAdClose with videoCompleted still false unless completion was reported first.
        if (rewardVideoLoader.adSession.activity.shouldHandleAdCallback(sessionId, adId, "onSkippedVideo")) {
            AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "video_skipped", "WARN", null, null, null, "广告视频被跳过", 28);
        }
    }

    @Override
    public final void onVideoComplete() {
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onVideoComplete", sessionId, adId);
        AdViewPresenter activePresenter = rewardVideoLoader.adSession;
        if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onVideoComplete")) {
            // This flag is what onAdClose reads to choose between the finish-close and the plain
            // close tracking events.
            rewardVideoLoader.rewardController.state.videoCompleted = true;
            AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "video_complete", "INFO", null, null, null, "广告视频播放完成", 28);
            long currentTimeMillis = System.currentTimeMillis();
            activePresenter.activity.trackAdProcess("ad_play_finish", currentTimeMillis);
        }
    }

    @Override
    public final void onVideoError() {
        RewardVideoLoader rewardVideoLoader = this.host;
        AdViewPresenter presenter = rewardVideoLoader.adSession;
        int sessionId = this.sessionId;
        String adId = this.adId;
        AppUtils.logAdCallback(presenter, "onVideoError", sessionId, adId);
        AdViewPresenter activePresenter = rewardVideoLoader.adSession;
        if (activePresenter.activity.shouldHandleAdCallback(sessionId, adId, "onVideoError")) {
            // A playback error is logged and tracked but does not end the flow here; ending is
            // left to the close or to the reward callbacks.
            AppUtils.xlogWithLevel(rewardVideoLoader.adSession, "video_error", "WARN", null, null, null, "广告视频播放异常", 28);
            long currentTimeMillis = System.currentTimeMillis();
            activePresenter.activity.trackAdProcess("ad_play_er", currentTimeMillis);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged from callbacks that cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at runtime, so this cast does nothing and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
