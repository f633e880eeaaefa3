/*
 * Decides how a reward ad ends: it can call the reward API, send a no-award completion event, or
 * show the reward dialog, based on the config and on whether the ad has closed yet. Every method
 * reads and writes one shared AdRewardState. Its flags let requestReward and onAdClosed arrive in
 * either order, and whichever comes second does the deferred work. Delayed follow-ups go through
 * AdTaskScheduler under an AdTimeoutType key, so scheduling a key again replaces the earlier task.
 * UI and reward calls go through the host presenter's activity.
 */
package app.ad;

import android.widget.Toast;

import app.checks.AppUtils;

import collections.MapUtils;

import core.EventDispatcher;
import app.core.YuanPriceUtils;

import app.dialog.AdGetCoinDialog;

import app.income.IncomeTaskRunner;

import app.text.StringUtils;

import app.tuple.KeyValuePair;

import app.ui.NoAwardEvent;
import app.ui.PlayPageEvent;

import com.cylatia.gongduhaoshu.ad.AdActivity;
import com.cylatia.gongduhaoshu.bean.AdRewardBean;

public final class AdRewardController {
    public final AdTaskScheduler scheduler;
    public final AdViewPresenter tracker;
    /**
     * Not final, so it can be swapped per session; the default has null type and task, an empty
     * chapter id, and autoReward true.
     */
    public AdRewardConfig config;
    public final AdRewardState state;

    /**
     * tracker and host are the same presenter. The state starts with every flag false, nothing
     * pending and a retry count of zero.
     */
    public AdRewardController(AdTaskScheduler adTaskScheduler, AdViewPresenter host) {
        this.scheduler = adTaskScheduler;
        this.tracker = host;
        this.host = host;
        this.config = new AdRewardConfig((String) null, (String) null, "", true);
        AdRewardState adRewardState = new AdRewardState();
        adRewardState.rewardValid = false;
        adRewardState.rewardRequested = false;
        adRewardState.pendingRewardApiRequest = false;
        adRewardState.adClosed = false;
        adRewardState.videoCompleted = false;
        adRewardState.pendingReward = null;
        adRewardState.pendingNoAwardType = null;
        adRewardState.pendingNoAwardParam = null;
        adRewardState.pendingRewardDialogRetryCount = 0;
        this.state = adRewardState;
    }

    /**
     * Returns true only when a no-award type is pending, the ad has closed and the activity is
     * alive. It clears the pending pair before dispatching, so a repeat call returns false and the
     * event goes out at most once. Example: chapter_unlock with chapterId "12" sends type
     * chapter_unlock and param "12".
     */
    public final boolean emitPendingNoAward() {
        AdRewardState adRewardState = this.state;
        String str = adRewardState.pendingNoAwardType;
        if (str != null) {
            AdViewPresenter nativeInteractionListener = (AdViewPresenter) this.tracker;
            if (adRewardState.adClosed && nativeInteractionListener.activity.isAlive()) {
                String str2 = adRewardState.pendingNoAwardParam;
                if (str2 == null) {
                    str2 = "";
                }
                adRewardState.pendingNoAwardType = null;
                adRewardState.pendingNoAwardParam = null;
                nativeInteractionListener.activity.hiddenLoading();
                AppUtils.xlogWithStage(this.tracker, "no_award_emit", "INFO", null, null, null, "广告关闭后发送无奖励完成事件", 28);
                EventDispatcher instance = EventDispatcher.getInstance();
                NoAwardEvent noAwardEvent = new NoAwardEvent();
                noAwardEvent.type = str;
                noAwardEvent.param = str2;
                instance.submit(noAwardEvent);
                AppUtils.finishAdWithData(this.tracker, "no_award_emit_finish", "INFO", null, null, MapUtils.toMap(new KeyValuePair("no_award_type", str), new KeyValuePair("no_award_param", str2)), 12);
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is only a close-reason prefix for log stage names. For auto-reward or cash_out
     * sessions, a pending no-award event takes priority. Without one, it tries the pending reward
     * dialog. Then it either runs the deferred API request or, if the reward is not valid,
     * schedules a no-reward check. Other sessions only log the finish.
     */
    public final void onAdClosed(String str) {
        AdRewardState adRewardState = this.state;
        adRewardState.adClosed = true;
        if (this.config.autoReward || AppUtils.objectsEqual(this.config.adType, "cash_out")) {
            if (!emitPendingNoAward()) {
                showPendingRewardDialog();
                // The request was deferred by requestReward while the ad was open. The flag is
                // cleared before the call, so the API runs once even if onAdClosed repeats.
                if (adRewardState.pendingRewardApiRequest && adRewardState.rewardValid) {
                    adRewardState.pendingRewardApiRequest = false;
                    AppUtils.xlogWithStage(this.tracker, "reward_api_request_on_close", "INFO", null, null, null, "广告已关闭且奖励校验通过，立即请求奖励接口", 28);
                    ((AdViewPresenter) this.tracker).activity.getReward(true);
                } else if (!adRewardState.rewardValid) {
                    // Example: reason "skip" with an unfinished video gives "skip_incomplete" and
                    // a 4500 ms delay. With a finished video it gives "skip_no_reward" and 1500
                    // ms. A null or blank reason falls back to ad_close_incomplete or
                    // ad_close_no_reward.
                    String str2 = "ad_close_incomplete";
                    if (!adRewardState.videoCompleted) {
                        if (!(str == null || StringUtils.isBlank(str))) {
                            str2 = str.concat("_incomplete");
                        }
                    } else if (str == null || StringUtils.isBlank(str)) {
                        str2 = "ad_close_no_reward";
                    } else {
                        str2 = str.concat("_no_reward");
                    }
                    // An unfinished video waits 4.5 s instead of 1.5 s before the check runs;
                    // because of the key, a second close replaces rather than stacks the check.
                    this.scheduler.schedule(AdTimeoutType.NO_REWARD_FINISH_CHECK, !adRewardState.videoCompleted ? 4500 : 1500, new IncomeTaskRunner(4, this, str2));
                }
            }
        } else {
            // Example: reason null with the video finished logs ad_close_complete at INFO; an
            // unfinished video gets a _incomplete stage at WARN.
            boolean isAdComplete = this.state.videoCompleted;
            String str3 = "ad_close_incomplete";
            if (!isAdComplete) {
                if (!(str == null || StringUtils.isBlank(str))) {
                    str3 = str.concat("_incomplete");
                }
            } else if (str == null || StringUtils.isBlank(str)) {
                str3 = "ad_close_complete";
            } else {
                str3 = str.concat("_complete");
            }
            AppUtils.finishAdWithData(this.tracker, str3, isAdComplete ? "INFO" : "WARN", null, null, null, 28);
        }
    }

    /**
     * Runs at most once per state because of the rewardRequested guard. cash_out always calls
     * getReward(false) at once, whether or not the ad has closed. Sessions without autoReward stop
     * after logging. The check-in and chapter types queue a no-award event. Every other type calls
     * the API now if the ad has closed, or defers it to onAdClosed.
     */
    public final void requestReward() {
        AdRewardState adRewardState = this.state;
        if (adRewardState.rewardRequested) {
            return;
        }
        adRewardState.rewardRequested = true;
        AppUtils.xlogWithStage(this.tracker, "reward_request_start", "INFO", null, null, null, "开始处理奖励请求流程", 28);
        String adType = this.config.adType;
        // A null type becomes empty, which matches none of the special types, so an auto-reward
        // session takes the API path.
        if (adType == null) {
            adType = "";
        }
        if (AppUtils.objectsEqual(adType, "cash_out")) {
            adRewardState.pendingRewardApiRequest = false;
            ((AdViewPresenter) this.tracker).activity.getReward(false);
            return;
        }
        if (!this.config.autoReward) {
            return;
        }
        // check-in and chapter unlock scenes only send a completion event instead of calling the reward API
        if (!adType.equals("novice_checkin_re") && !adType.equals("chapter_unlock") && !adType.equals("daily_checkin_re")) {
            if (adRewardState.adClosed) {
                ((AdViewPresenter) this.tracker).activity.getReward(true);
                return;
            }
            adRewardState.pendingRewardApiRequest = true;
            AppUtils.xlogWithStage(this.tracker, "reward_api_pending_close", "INFO", null, null, null, "奖励接口请求挂起，等待广告关闭后执行", 28);
            return;
        }
        adRewardState.pendingNoAwardType = adType;
        // Only chapter_unlock carries a parameter, the chapter id; the check-in types send an
        // empty one.
        adRewardState.pendingNoAwardParam = AppUtils.objectsEqual(adType, "chapter_unlock") ? this.config.chapterId : "";
        AppUtils.xlogWithStage(this.tracker, "no_award_pending_close", "INFO", null, null, null, "当前场景无需奖励接口，等待广告关闭后发送完成事件", 28);
        // Sends the event now if the ad has already closed; otherwise it returns false and
        // onAdClosed sends it later.
        emitPendingNoAward();
    }

    /**
     * Does nothing unless a reward is waiting, the ad has closed and the activity is alive. When
     * those hold, it shows the AdGetCoinDialog and, on the play page, also sends a PlayPageEvent.
     */
    public final void showPendingRewardDialog() {
        AdRewardState adRewardState = this.state;
        AdRewardBean adRewardBean = adRewardState.pendingReward;
        if (adRewardBean == null) {
            return;
        }
        if (adRewardState.adClosed) {
            AdViewPresenter nativeInteractionListener = (AdViewPresenter) this.tracker;
            if (nativeInteractionListener.activity.isAlive()) {
                // the window cannot host the dialog yet: retry shortly, give up after 3 attempts
                if (!nativeInteractionListener.activity.canShowUi()) {
                    // Example: the first three failed checks raise the count to 1, 2 and 3, each
                    // scheduling another try in 120 ms. The fourth failed check drops the pending
                    // reward and logs the give-up.
                    if (adRewardState.pendingRewardDialogRetryCount >= 3) {
                        adRewardState.pendingReward = null;
                        AppUtils.xlogWithStage(this.tracker, "pending_reward_dialog_cannot_attach", "WARN", null, null, null, "奖励弹窗无法附着到窗口，重试3次后放弃", 28);
                        AppUtils.finishAdWithData(this.tracker, "pending_reward_dialog_cannot_attach", "WARN", null, null, null, 28);
                        return;
                    }
                    adRewardState.pendingRewardDialogRetryCount++;
                    this.scheduler.schedule(AdTimeoutType.PENDING_REWARD_DIALOG_RETRY, 120, new IncompleteTaskToast(this, 1));
                    return;
                }
                // Cleared before showing, so a later close or a queued retry cannot open a second
                // dialog for the same reward.
                adRewardState.pendingReward = null;
                adRewardState.pendingRewardDialogRetryCount = 0;
                nativeInteractionListener.activity.hiddenLoading();
                AdViewPresenter eventTracker = this.tracker;
                KeyValuePair[] keyValuePairArr = new KeyValuePair[5];
                Integer award_type = adRewardBean.getAward_type();
                keyValuePairArr[0] = new KeyValuePair("award_type", award_type);
                keyValuePairArr[1] = new KeyValuePair("gold_type", adRewardBean.getGold_type());
                String gold_num = adRewardBean.getGold_num();
                keyValuePairArr[2] = new KeyValuePair("gold_num", gold_num);
                String money_num = adRewardBean.getMoney_num();
                keyValuePairArr[3] = new KeyValuePair("money_num", money_num);
                Boolean next_ad = adRewardBean.getNext_ad();
                keyValuePairArr[4] = new KeyValuePair("next_ad", next_ad);
                AppUtils.xlogWithStage(eventTracker, "pending_reward_dialog_show", "INFO", null, null, MapUtils.toMap(keyValuePairArr), "展示奖励弹窗：awardType=" + adRewardBean.getAward_type() + "，goldNum=" + adRewardBean.getGold_num() + "，nextAd=" + adRewardBean.getNext_ad(), 12);
                nativeInteractionListener.getClass();
                AdActivity adActivity = nativeInteractionListener.activity;
                // Task "5" on the play page cancels the current toast before the dialog appears.
                if (AppUtils.objectsEqual(adActivity.adType, "ad_play_page") && AppUtils.objectsEqual(adActivity.taskId, "5")) {
                    Toast t = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.cancelToast();
                }
                if (AppUtils.objectsEqual(adActivity.adType, "ad_play_page")) {
                    EventDispatcher instance = EventDispatcher.getInstance();
                    String str = adActivity.adType;
                    // A null type or task id becomes "" or "0" in the event.
                    if (str == null) {
                        str = "";
                    }
                    String str2 = adActivity.taskId;
                    if (str2 == null) {
                        str2 = "0";
                    }
                    instance.submit(new PlayPageEvent(str, str2, adRewardBean.getGold_num(), adRewardBean.getMoney_num()));
                }
                String str3 = adActivity.adType;
                String pageName;
                // The page name passed to the dialog follows the activity's ad type, with adPage
                // for any type other than the two named ones.
                if (AppUtils.objectsEqual(str3, "chapter_unlock")) {
                    pageName = "bookPlayPage";
                } else if (AppUtils.objectsEqual(str3, "ad_play_page")) {
                    pageName = "benefitPage";
                } else {
                    pageName = "adPage";
                }
                new AdGetCoinDialog(adActivity, adRewardBean, adActivity.isShowNext, pageName, adActivity.currentAdIdForReward, new RewardDialogClickHandler(adActivity, nativeInteractionListener)).show();
            }
        }
    }

    /**
     * Holds the same presenter as tracker.
     */
    public final AdViewPresenter host;
}
