/*
 * Keeps a per-user, per-day local cache for the staged read-book coin tasks "4" and "14" in
 * PreferenceStore, and turns server task info into a ReadBookMultiStageState. buildState merges
 * the server's pending reward with the stored one, then keeps, rebuilds or drops the cached stage
 * progress and saves the result. The turn helpers split a stage's coin into turns for display and
 * award. buildState, getActiveProgress, getPendingRewardCoinForDisplay and finishTask first run a
 * day check that wipes the progress, pending and day keys once the server business day changes or
 * is unknown. finishTask reports a finished stage, falling back to the v1 endpoint when sort or
 * turns are missing.
 */
package app.core;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean;
import com.google.gson.Gson;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogBuilder;
import app.checks.AppUtils;
import app.ui.MathUtils;
import app.network2.ApiClient;
import app.text.NumberParser;
import sets.BundleDumpKt;
import app.callback2.ResponseCallback;
import app.benefit2.FinishReadBookTaskRunnable;
import app.tuple.KeyValuePair;
import app.api.CallbackDispatcher;
import collections.MapUtils;

/**
 * Abstract and all-static, so it acts as a namespace. Cached state lives in PreferenceStore and in
 * the App fields coinProgress and coinsGot.
 */
public abstract class TaskCoinCache {
    /**
     * Tasks whose next stage may start while a reward is still pending. buildState blocks every
     * other staged task until its pending reward is gone.
     */
    public static final Set<String> AUTO_NEXT_TASK_IDS = BundleDumpKt.setOf("14");
    /**
     * isMultiStageTask checks this set. Its callers return null, 0 or false, or do nothing, for
     * any other id.
     */
    public static final Set<String> STAGE_TASK_IDS = BundleDumpKt.setOfAll(new String[]{"4", "14"});

    /**
     * Builds one log line for a turn. The turn reads as the remainder turn only when the stage has
     * a coin remainder and turnNo is the last turn; otherwise it reads as a whole turn. Example:
     * 100 coins over 3 turns leaves a remainder of 1 and 4 turns, so turn 4 is the remainder turn
     * and turns 1 to 3 are whole.
     */
    public static String describeProgress(LocalCoinProgressBean progress, int turnNo, int turnCoin, int memoryPending, int cachePending, int pendingReward, int displayCoin) {
        StringBuilder builder = new StringBuilder();
        builder.append("Task14Sync 阶段明细 ");
        builder.append(getStageName(progress));
        builder.append(" 第");
        builder.append(turnNo);
        builder.append('/');
        builder.append(getTurnCount(progress));
        builder.append("圈 taskId=");
        builder.append(progress.getTaskId());
        builder.append(" 本圈增加=");
        builder.append(turnCoin);
        builder.append(" 已完成金币=");
        builder.append(progress.getGetCoin());
        builder.append(" 本圈类型=");
        LogBuilder.appendSegments(builder, (getCoinRemainder(progress) <= 0 || turnNo != getTurnCount(progress)) ? "整圈" : "余数圈",
                " 内存待领取=", memoryPending, " 缓存待领取=");
        androidx.core.app.StringHashSteps.continueLogLine(builder, cachePending, " 合并待领取=", pendingReward, " 当前阶段已得金币=");
        builder.append(progress.getGetCoin());
        builder.append(" 展示金币=");
        builder.append(displayCoin);
        return builder.toString();
    }

    /**
     * Returns null for non-staged tasks, and also when there is neither tracked progress nor a
     * pending reward.
     */
    public static ReadBookMultiStageState buildState(ReadBookBenefitDataBean benefitData) {
        AppUtils.checkNotNullParameter(benefitData, "bean");
        String taskId = benefitData.getTask_info().getTask_id();
        if (!isMultiStageTask(taskId)) {
            return null;
        }
        // Clears stale cache before anything is read, so the values read below belong to the
        // current server day or are 0.
        checkTaskBizDay(taskId, "buildState");
        StringBuilder startBuilder = new StringBuilder();
        startBuilder.append("ADBTaskTurnConfig taskInfoStart taskId=");
        startBuilder.append(taskId);
        startBuilder.append(" itemCount=");
        startBuilder.append(benefitData.getTask_info().getItem().size());
        startBuilder.append(" uid=");
        startBuilder.append(PreferenceStore.getStringValue("id"));
        AppLog.log(startBuilder.toString());
        TaskListSubItemBean activeItem = null;
        int serverPendingReward = 0;
        // Status 1 marks an unfinished stage, and only the first such item becomes active. Each
        // status 2 item adds its title, parsed as a coin count, to the server pending reward; a
        // non-numeric title adds 0. Items with other statuses are only logged.
        for (TaskListSubItemBean item : benefitData.getTask_info().getItem()) {
            StringBuilder builder = new StringBuilder();
            builder.append("ADBTaskTurnConfig item taskId=");
            builder.append(taskId);
            builder.append(" sort=");
            builder.append(item.getSort());
            builder.append(" status=");
            builder.append(item.getStatus());
            builder.append(" day=");
            builder.append(item.getDay());
            builder.append(" title=");
            builder.append(item.getTitle());
            builder.append(" turns=");
            builder.append(item.getTurns());
            builder.append(" oneTurnsAward=");
            builder.append(item.getOne_turns_award());
            builder.append(" oneTurnsSecond=");
            builder.append(item.getOne_turns_second());
            AppLog.log(builder.toString());
            int status = item.getStatus();
            if (status != 1) {
                if (status == 2) {
                    Integer rewardCoin = NumberParser.parseIntOrNull(item.getTitle());
                    serverPendingReward += rewardCoin != null ? rewardCoin : 0;
                }
            } else if (activeItem == null) {
                activeItem = item;
            }
        }
        // Repeats the day check just before the pending value is read. The reason string tells the
        // two calls apart in the clear log.
        checkTaskBizDay(taskId, "getPendingRewardCoin");
        int pendingReward = getPendingCoin(taskId);
        // Takes the larger of the server and local pending values rather than their sum. Example:
        // server 30 and local 10 give 30.
        int mergedPendingReward = Math.max(serverPendingReward, pendingReward);

        // Writes the merged value back. savePending removes the pending and day keys when the
        // value is 0.
        savePending(mergedPendingReward, taskId);

        // Tasks outside AUTO_NEXT_TASK_IDS do not start the next stage while a reward is still pending
        boolean blockNextStageByPending;
        // Example: task "4" with merged pending 30 is blocked. Task "14", or any task with 0
        // pending, is not.
        if (!(taskId == null || taskId.length() == 0 || !AUTO_NEXT_TASK_IDS.contains(taskId)) || mergedPendingReward <= 0) {
            blockNextStageByPending = false;
        } else {
            blockNextStageByPending = true;
        }
        if (blockNextStageByPending) {
            StringBuilder builder = new StringBuilder();
            builder.append("ADBTaskTurnConfig blockNextStageByPending taskId=");
            builder.append(taskId);
            builder.append(" serverPending=");
            builder.append(serverPendingReward);
            builder.append(" localPending=");
            builder.append(pendingReward);
            builder.append(" mergedPending=");
            builder.append(mergedPendingReward);
            AppLog.log(builder.toString());
        }
        LocalCoinProgressBean progress;
        // When blocked, the stored stage progress is deleted and the returned state carries only
        // the pending reward.
        if (blockNextStageByPending) {
            if (isMultiStageTask(taskId)) {
                PreferenceStore.removeKey(getProgressKey(taskId));
            }
            progress = null;
        } else {
            // getActiveProgress may itself clear the cache if the stored progress has no positive
            // day.
            progress = getActiveProgress(taskId);
            if (activeItem == null) {
                // With no active stage, a cached progress survives only if all of these hold: the
                // server reports no pending reward, the progress belongs to this task, and it is
                // finished (earned coin at least the stage coin). Anything else is deleted.
                if (serverPendingReward > 0 || progress == null || !AppUtils.objectsEqual(progress.getTaskId(), taskId) || progress.getGetCoin() < progress.getCoin()) {
                    if (serverPendingReward > 0 && progress != null && AppUtils.objectsEqual(progress.getTaskId(), taskId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("ADBTaskTurnConfig dropFinishedCacheAfterServerSync taskId=");
                        builder.append(taskId);
                        builder.append(" sort=");
                        builder.append(progress.getType());
                        builder.append(" serverPending=");
                        builder.append(serverPendingReward);
                        builder.append(" getCoin=");
                        builder.append(progress.getGetCoin());
                        builder.append(" coin=");
                        builder.append(progress.getCoin());
                        AppLog.logWarning(builder.toString());
                    }
                    if (isMultiStageTask(taskId)) {
                        PreferenceStore.removeKey(getProgressKey(taskId));
                    }
                    AppLog.log("ADBTaskTurnConfig activeStageEmpty taskId=" + taskId);
                    progress = null;
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("ADBTaskTurnConfig keepFinishedCache taskId=");
                    builder.append(taskId);
                    builder.append(" sort=");
                    builder.append(progress.getType());
                    builder.append(" getCoin=");
                    builder.append(progress.getGetCoin());
                    builder.append(" coin=");
                    builder.append(progress.getCoin());
                    AppLog.logWarning(builder.toString());
                }
            } else {
                // Stage length in seconds comes from the item's day field. When that is missing or
                // not positive, it becomes turns times seconds per turn, with 15 as the default.
                // Example: 4 turns and one_turns_second 0 give 60.
                Integer configuredTotalTime = NumberParser.parseIntOrNull(activeItem.getDay());
                int totalTimeSeconds = configuredTotalTime != null ? configuredTotalTime : 0;
                if (totalTimeSeconds <= 0) {
                    totalTimeSeconds = computeTurns(activeItem) * (activeItem.getOne_turns_second() > 0 ? activeItem.getOne_turns_second() : 15);
                }
                Integer titleCoin = NumberParser.parseIntOrNull(activeItem.getTitle());
                if (titleCoin != null) {
                    int totalCoin = titleCoin;
                    int turnCount = computeTurns(activeItem);
                    int oneTurnAward;
                    // A configured per-turn award wins. Otherwise the integer division below drops
                    // the remainder: 100 coins over 3 turns gives 33.
                    if (activeItem.getOne_turns_award() > 0) {
                        oneTurnAward = activeItem.getOne_turns_award();
                    } else {
                        // Split the stage's coin evenly over its turns
                        Integer titleAward = NumberParser.parseIntOrNull(activeItem.getTitle());
                        int awardTotal = titleAward != null ? titleAward : 0;
                        int awardTurns = computeTurns(activeItem);
                        oneTurnAward = awardTurns > 0 ? awardTotal / awardTurns : 0;
                    }
                    int oneTurnSecond = activeItem.getOne_turns_second() > 0 ? activeItem.getOne_turns_second() : 15;
                    StringBuilder resolvedBuilder = new StringBuilder();
                    resolvedBuilder.append("ADBTaskTurnConfig activeStageResolved taskId=");
                    resolvedBuilder.append(taskId);
                    resolvedBuilder.append(" sort=");
                    resolvedBuilder.append(activeItem.getSort());
                    resolvedBuilder.append(" totalTime=");
                    resolvedBuilder.append(totalTimeSeconds);
                    resolvedBuilder.append(" totalCoin=");
                    resolvedBuilder.append(totalCoin);
                    resolvedBuilder.append(" turns=");
                    resolvedBuilder.append(turnCount);
                    resolvedBuilder.append(" oneTurnsAward=");
                    resolvedBuilder.append(oneTurnAward);
                    resolvedBuilder.append(" oneTurnsSecond=");
                    resolvedBuilder.append(oneTurnSecond);
                    AppLog.log(resolvedBuilder.toString());
                    // Any change of task, stage sort, coin, turns, per-turn award or seconds per
                    // turn starts a fresh progress with 0 coins earned and the current server day.
                    // A matching cache keeps its earned coins.
                    if (progress == null
                            || !AppUtils.objectsEqual(progress.getTaskId(), taskId)
                            || !AppUtils.objectsEqual(progress.getType(), activeItem.getSort())
                            || progress.getCoin() != totalCoin
                            || progress.getTurns() != turnCount
                            || progress.getOneTurnsAward() != oneTurnAward
                            || progress.getOneTurnsSecond() != oneTurnSecond) {
                        Long bizDay = CommonUtils.getServerDay();
                        // Arguments follow the order used in saveProgress: last time, total time,
                        // earned coin, coin, sort, task id, turns, per-turn award, seconds per
                        // turn, day. A missing server day is stored as 0, which getActiveProgress
                        // later treats as invalid and clears.
                        progress = new LocalCoinProgressBean(0, totalTimeSeconds, 0, totalCoin, activeItem.getSort(), taskId, turnCount, oneTurnAward, oneTurnSecond, bizDay != null ? bizDay : 0L);
                        StringBuilder builder = new StringBuilder();
                        builder.append("ADBTaskTurnConfig createProgress taskId=");
                        builder.append(taskId);
                        builder.append(" sort=");
                        builder.append(progress.getType());
                        builder.append(" totalTime=");
                        builder.append(progress.getTime());
                        builder.append(" coin=");
                        builder.append(progress.getCoin());
                        builder.append(" turns=");
                        builder.append(progress.getTurns());
                        builder.append(" oneTurnsAward=");
                        builder.append(progress.getOneTurnsAward());
                        builder.append(" oneTurnsSecond=");
                        builder.append(progress.getOneTurnsSecond());
                        AppLog.log(builder.toString());
                        saveProgress(progress);
                    } else if (progress.getGetCoin() >= progress.getCoin()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("ADBTaskTurnConfig keepFinishedCacheSameStage taskId=");
                        builder.append(taskId);
                        builder.append(" sort=");
                        builder.append(progress.getType());
                        builder.append(" getCoin=");
                        builder.append(progress.getGetCoin());
                        builder.append(" coin=");
                        builder.append(progress.getCoin());
                        builder.append(" turns=");
                        builder.append(progress.getTurns());
                        AppLog.logWarning(builder.toString());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append("ADBTaskTurnConfig reuseCache taskId=");
                        builder.append(taskId);
                        builder.append(" sort=");
                        builder.append(progress.getType());
                        builder.append(" getCoin=");
                        builder.append(progress.getGetCoin());
                        builder.append(" coin=");
                        builder.append(progress.getCoin());
                        builder.append(" turns=");
                        builder.append(progress.getTurns());
                        builder.append(" oneTurnsAward=");
                        builder.append(progress.getOneTurnsAward());
                        builder.append(" oneTurnsSecond=");
                        builder.append(progress.getOneTurnsSecond());
                        AppLog.log(builder.toString());
                    }
                } else {
                    // A non-numeric title leaves no stage to track. The stored progress key is not
                    // removed on this path.
                    progress = null;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Task14Sync 状态构建 taskId=");
        builder.append(taskId);
        builder.append(" uid=");
        builder.append(PreferenceStore.getStringValue("id"));
        builder.append(" 服务端待领取=");
        builder.append(serverPendingReward);
        builder.append(" 本地待领取=");
        builder.append(pendingReward);
        builder.append(" 合并待领取=");
        builder.append(mergedPendingReward);
        builder.append(" 当前阶段=");
        String stageSort = activeItem != null ? activeItem.getSort() : null;
        builder.append(stageSort != null ? stageSort : "无");
        builder.append(" 当前阶段已得金币=");
        builder.append(progress != null ? progress.getGetCoin() : 0);
        builder.append(" 待领取后自动续转=");
        builder.append(taskId != null && taskId.length() != 0 && AUTO_NEXT_TASK_IDS.contains(taskId));
        AppLog.log(builder.toString());
        // Returns a state when there is either progress to show or a reward to claim, even if the
        // other is absent.
        if (progress != null || mergedPendingReward > 0) {
            return new ReadBookMultiStageState(taskId, mergedPendingReward, progress);
        }
        return null;
    }

    /**
     * Clears the task cache and returns true when the server day is unknown or differs from the
     * progress's day; a progress day of 0 or less always counts as different. On a matching day it
     * defers to checkTaskBizDay, which also checks the pending reward's day. Returns false for
     * non-staged tasks or when nothing had to be cleared.
     */
    public static boolean checkProgressBizDay(LocalCoinProgressBean progress, String reason) {
        if (!isMultiStageTask(progress.getTaskId())) {
            return false;
        }
        Long bizDay = CommonUtils.getServerDay();
        if (bizDay == null || bizDay <= 0) {
            clearTaskCache(progress.getTaskId(), reason + "_missingServerBizDay progressBizDay=" + progress.getBizDay());
            return true;
        } else if (progress.getBizDay() > 0 && progress.getBizDay() == bizDay) {
            return checkTaskBizDay(progress.getTaskId(), reason);
        } else {
            clearTaskCache(progress.getTaskId(), reason + "_progressBizDayChanged current=" + bizDay + " progressBizDay=" + progress.getBizDay());
            return true;
        }
    }

    /**
     * Returns true only when it cleared the cache, and does nothing when no progress and no
     * positive pending reward are stored. A stored day is stale when it is 0 or less or differs
     * from the server day. The pending day is checked only while a pending reward exists. Example:
     * server day 20, progress day 20, pending 5 stamped with day 19 clears everything.
     */
    public static boolean checkTaskBizDay(String taskId, String reason) {
        boolean enabled = false;
        if (!isMultiStageTask(taskId)) {
            return false;
        }
        Long bizDay = CommonUtils.getServerDay();
        LocalCoinProgressBean progress = PreferenceStore.getCoinProgress(getProgressKey(taskId));
        int pendingReward = getPendingCoin(taskId);
        long pendingBizDay = PreferenceStore.getLongValue(getBizDayKey(taskId));
        if (progress == null && pendingReward <= 0) {
            return false;
        }
        // An unknown server day clears whatever is cached, since no stored day can be confirmed
        // against it.
        if (bizDay == null || bizDay <= 0) {
            clearTaskCache(taskId, reason.concat("_missingServerBizDay"));
            return true;
        }
        boolean progressChanged = progress != null && (progress.getBizDay() <= 0 || progress.getBizDay() != bizDay);
        boolean pendingChanged;
        if (pendingReward > 0 && (pendingBizDay <= 0 || pendingBizDay != bizDay)) {
            enabled = true;
        }
        pendingChanged = enabled;
        if (!progressChanged && !pendingChanged) {
            return false;
        }
        clearTaskCache(taskId, reason + "_bizDayChanged current=" + bizDay + " progressBizDay=" + (progress != null ? progress.getBizDay() : 0L) + " pendingBizDay=" + pendingBizDay);
        return true;
    }

    /**
     * Removes the progress, pending and day keys under the current user id. The in-memory progress
     * and coin count in App are reset only when they belong to the same task, so another task's
     * running progress is left alone.
     */
    public static void clearTaskCache(String taskId, String reason) {
        PreferenceStore.removeKey(getProgressKey(taskId));
        PreferenceStore.removeKey(getPendingKey(taskId));
        PreferenceStore.removeKey(getBizDayKey(taskId));
        LocalCoinProgressBean current = App.coinProgress;
        if (AppUtils.objectsEqual(current != null ? current.getTaskId() : null, taskId)) {
            App.coinProgress = null;
            App.coinsGot = 0;
        }
        AppLog.logWarning("ADBTaskBizDay clearTaskCache taskId=" + taskId + " reason=" + reason);
    }

    /**
     * If the day check clears the cache, no finish request is sent; fresh task info is requested
     * through the same callback instead.
     */
    public static void finishTask(LocalCoinProgressBean progress, ReadStateCallback callback) {
        if (checkProgressBizDay(progress, "finishCurrentStageBeforeRequest")) {
            requestTaskInfo(callback);
            return;
        }
        CallbackDispatcher listener = new CallbackDispatcher(10, progress, callback);
        // The staged tasks use the request that carries task_sort and turns. The sort is parsed
        // from the progress type, and a non-numeric type gives 0.
        if (AppUtils.objectsEqual(progress.getTaskId(), "4") || AppUtils.objectsEqual(progress.getTaskId(), "14")) {
            Integer parsedSort = NumberParser.parseIntOrNull(progress.getType());
            int taskSort = parsedSort != null ? parsedSort : 0;
            int turns = progress.getTurns();
            StringBuilder startBuilder = new StringBuilder();
            startBuilder.append("ADBFinishTaskV2 start taskId=");
            startBuilder.append(progress.getTaskId());
            startBuilder.append(" taskSort=");
            startBuilder.append(taskSort);
            startBuilder.append(" turns=");
            startBuilder.append(turns);
            startBuilder.append(" getCoin=");
            startBuilder.append(progress.getGetCoin());
            startBuilder.append(" coin=");
            startBuilder.append(progress.getCoin());
            startBuilder.append(" oneTurnsAward=");
            startBuilder.append(progress.getOneTurnsAward());
            startBuilder.append(" oneTurnsSecond=");
            startBuilder.append(progress.getOneTurnsSecond());
            AppLog.log(startBuilder.toString());
            // Without a positive sort and a positive turn count, the newer request can't be built,
            // so the FinishTask endpoint is called with only the task id.
            if (taskSort <= 0 || turns <= 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("finishReadBookTask fallback v1 because task_sort or turns invalid taskId=");
                builder.append(progress.getTaskId());
                builder.append(" taskSort=");
                builder.append(taskSort);
                builder.append(" turns=");
                builder.append(turns);
                AppLog.logWarning(builder.toString());
                StringBuilder fallbackBuilder = new StringBuilder();
                fallbackBuilder.append("ADBFinishTaskV2 fallbackToV1 taskId=");
                fallbackBuilder.append(progress.getTaskId());
                fallbackBuilder.append(" taskSort=");
                fallbackBuilder.append(taskSort);
                fallbackBuilder.append(" turns=");
                fallbackBuilder.append(turns);
                AppLog.logWarning(fallbackBuilder.toString());
                ApiClient apiClient = ApiClient.instance;
                apiClient.request("/api/v1/Task/FinishTask", MapUtils.mapOf(new KeyValuePair[]{new KeyValuePair("task_id", progress.getTaskId())}), ResultBean.class, listener);
                return;
            }
            // JSONObject.put declares the checked JSONException, which is rethrown unchecked
            // through sneakyThrow. task_id is sent as a number, or 0 if it is not numeric.
            JSONObject params = new JSONObject();
            try {
                Integer taskIdValue = NumberParser.parseIntOrNull(progress.getTaskId());
                params.put("task_id", taskIdValue != null ? taskIdValue : 0);
                params.put("task_sort", taskSort);
                params.put("turns", turns);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            AppLog.log("finishReadBookTask加密前用到的参数:" + params);
            // The request runs on the PreferenceStore executor, off the calling thread, and
            // reports to the same listener as the v1 path.
            PreferenceStore.executor.execute(new FinishReadBookTaskRunnable(progress, taskSort, turns, listener, params));
            return;
        }
        // Task ids other than "4" and "14" always use the FinishTask endpoint with only the task
        // id.
        ApiClient apiClient2 = ApiClient.instance;
        apiClient2.request("/api/v1/Task/FinishTask", MapUtils.mapOf(new KeyValuePair[]{new KeyValuePair("task_id", progress.getTaskId())}), ResultBean.class, listener);
    }

    /**
     * Returns the stored progress for a staged task after the day check. A stored progress without
     * a positive day is treated as invalid: it is cleared and reported as null.
     */
    public static LocalCoinProgressBean getActiveProgress(String taskId) {
        if (!isMultiStageTask(taskId)) {
            return null;
        }
        checkTaskBizDay(taskId, "getActiveProgress");
        LocalCoinProgressBean progress = PreferenceStore.getCoinProgress(getProgressKey(taskId));
        if (progress == null || progress.getBizDay() > 0) {
            return progress;
        }
        clearTaskCache(taskId, "activeProgressMissingBizDay");
        return null;
    }

    /**
     * Counts turns whose coin is fully earned. With a fixed per-turn award, it is earned coin
     * divided by the award, capped at the turn count. Otherwise the last slot counts only once the
     * whole stage coin is earned. Example: 100 coins over 3 turns with no fixed award gives 33 per
     * turn, a remainder of 1 and 4 turns; earned 66 gives 2, earned 99 gives 3, earned 100 gives
     * 4.
     */
    public static int getCompletedTurns(LocalCoinProgressBean progress) {
        int turnCount = getTurnCount(progress);
        if (turnCount <= 0 || progress.getGetCoin() <= 0) {
            return 0;
        }
        if (progress.getGetCoin() >= progress.getCoin()) {
            return turnCount;
        }
        int oneTurnsAward = progress.getOneTurnsAward();
        if (oneTurnsAward < 0) {
            oneTurnsAward = 0;
        }
        if (oneTurnsAward > 0) {
            return MathUtils.clamp(progress.getGetCoin() / oneTurnsAward, 0, turnCount);
        }
        int fullTurns = getTotalTurns(progress);
        int turnCoin = getCoinPerTurn(progress);
        if (turnCoin <= 0) {
            return 0;
        }
        int completedFullTurns = MathUtils.clamp(progress.getGetCoin() / turnCoin, 0, fullTurns);
        if (getCoinRemainder(progress) <= 0 || progress.getGetCoin() <= turnCoin * fullTurns) {
            // Below the full stage coin the last turn is never counted as done, because the result
            // is capped one below the turn count.
            turnCount--;

            return MathUtils.clamp(completedFullTurns, 0, turnCount);

        }
        return turnCount;
    }

    /**
     * Gives the coin the next turn pays. With a fixed award that is the award while turns remain.
     * Otherwise it is the even share, or the remainder once all whole turns are done, and 0 when
     * no turns remain. Example: 100 coins over 3 turns pays 33 for turns 1 to 3, then 1.
     */
    public static int getNextTurnAward(LocalCoinProgressBean progress) {
        int oneTurnsAward = progress.getOneTurnsAward();
        if (oneTurnsAward < 0) {
            oneTurnsAward = 0;
        }
        if (oneTurnsAward > 0) {
            if (getCompletedTurns(progress) < getTurnCount(progress)) {
                return oneTurnsAward;
            }
            return 0;
        }
        int turnCount = getTurnCount(progress);
        if (turnCount <= 0) {
            return 0;
        }
        int completedTurns = getCompletedTurns(progress);
        if (completedTurns >= turnCount) {
            return 0;
        }
        int turnCoin = getCoinPerTurn(progress);
        if (getCoinRemainder(progress) > 0 && completedTurns == getTotalTurns(progress)) {
            return getCoinRemainder(progress);
        }
        return turnCoin;
    }

    /**
     * Derived from the pending key, so the pending reward and its day share the same user and task
     * scope.
     */
    public static String getBizDayKey(String taskId) {
        return getPendingKey(taskId) + "_biz_day";
    }

    /**
     * Runs the day check first, so a pending reward stamped with an earlier day reads as 0.
     */
    public static int getPendingRewardCoinForDisplay(String taskId) {
        if (!isMultiStageTask(taskId)) {
            return 0;
        }
        checkTaskBizDay(taskId, "getPendingRewardCoinForDisplay");
        return getPendingCoin(taskId);
    }

    /**
     * Reads the stored value without any day check, and gives 0 when it is absent.
     */
    public static int getPendingCoin(String taskId) {
        return PreferenceStore.getIntOr(getPendingKey(taskId), 0);
    }

    /**
     * The key includes the user id from the "id" preference, so each user has separate pending
     * values per task.
     */
    public static String getPendingKey(String taskId) {
        return "coin_pending_multi_stage_read_book_" + PreferenceStore.getStringValue("id") + "_" + taskId;
    }

    /**
     * Same scoping as the pending key, under its own prefix, so progress and pending are removed
     * independently.
     */
    public static String getProgressKey(String taskId) {
        return "coin_progress_multi_stage_read_book_" + PreferenceStore.getStringValue("id") + "_" + taskId;
    }

    /**
     * A fixed per-turn award wins. Otherwise coin divided by turns, with the remainder dropped.
     * Example: 100 over 3 gives 33; no turns gives 0.
     */
    public static int getCoinPerTurn(LocalCoinProgressBean progress) {
        if (progress.getOneTurnsAward() > 0) {
            return progress.getOneTurnsAward();
        }
        int turns = getTotalTurns(progress);
        if (turns <= 0) {
            return 0;
        }
        return progress.getCoin() / turns;
    }

    /**
     * Configured turns win. Otherwise total seconds divided by 15, at least 1 when time is
     * positive. Example: time 40 gives 2, time 10 gives 1, time 0 gives 0. This fallback uses 15
     * regardless of the stored seconds per turn.
     */
    public static int getTotalTurns(LocalCoinProgressBean progress) {
        if (progress.getTurns() > 0) {
            return progress.getTurns();
        }
        if (progress.getTime() <= 0) {
            return 0;
        }
        int turns = progress.getTime() / 15;
        return turns < 1 ? 1 : turns;
    }

    /**
     * Coin left over after the even split, and always 0 with a fixed per-turn award. Example: 100
     * over 3 turns gives 1.
     */
    public static int getCoinRemainder(LocalCoinProgressBean progress) {
        if (progress.getOneTurnsAward() > 0) {
            return 0;
        }
        int turns = getTotalTurns(progress);
        if (turns <= 0) {
            return 0;
        }
        return progress.getCoin() % turns;
    }

    /**
     * Adds one extra turn to carry the remainder. Example: 100 coins over 3 turns gives 4 turns;
     * 99 over 3 gives 3.
     */
    public static int getTurnCount(LocalCoinProgressBean progress) {
        int turns = getTotalTurns(progress);
        if (turns <= 0) {
            return 0;
        }
        if (getCoinRemainder(progress) > 0) {
            return turns + 1;
        }
        return turns;
    }

    /**
     * 15 seconds when unset or not positive, the same default used by computeTurns and buildState.
     */
    public static int getOneTurnSeconds(LocalCoinProgressBean progress) {
        return progress.getOneTurnsSecond() > 0 ? progress.getOneTurnsSecond() : 15;
    }

    /**
     * The sort is parsed from the progress type. Values 1 to 10 map to fixed stage labels; any
     * other value, including 0 for an unparsable sort, gets a label built from the number.
     */
    public static String getStageName(LocalCoinProgressBean progress) {
        Integer sort = NumberParser.parseIntOrNull(progress.getType());
        int stageNo = sort != null ? sort : 0;
        switch (stageNo) {
            case 1:
                return "第一阶段";
            case 2:
                return "第二阶段";
            case 3:
                return "第三阶段";
            case 4:
                return "第四阶段";
            case 5:
                return "第五阶段";
            case 6:
                return "第六阶段";
            case 7:
                return "第七阶段";
            case 8:
                return "第八阶段";
            case 9:
                return "第九阶段";
            case 10:
                return "第十阶段";
            default:
                StringBuilder builder = new StringBuilder();
                builder.append("第");
                builder.append(stageNo);
                builder.append("阶段");
                return builder.toString();
        }
    }

    /**
     * Null and empty ids are rejected before the set lookup.
     */
    public static boolean isMultiStageTask(String taskId) {
        return taskId != null && taskId.length() != 0 && STAGE_TASK_IDS.contains(taskId);
    }

    /**
     * Writes only staged tasks. A new bean built from the progress's fields is serialized with
     * Gson under the task's progress key, replacing any earlier value.
     */
    public static void saveProgress(LocalCoinProgressBean progress) {
        if (!isMultiStageTask(progress.getTaskId())) {
            return;
        }
        PreferenceStore.putString(getProgressKey(progress.getTaskId()), new Gson().toJson(new LocalCoinProgressBean(progress.getLastTime(), progress.getTime(), progress.getGetCoin(), progress.getCoin(), progress.getType(), progress.getTaskId(), progress.getTurns(), progress.getOneTurnsAward(), progress.getOneTurnsSecond(), progress.getBizDay())));
    }

    /**
     * Requests task info with task_action 4. The response is parsed as ReadBookBenefitDataBean and
     * passed through ResponseCallback to the caller's callback.
     */
    public static void requestTaskInfo(ReadStateCallback callback) {
        ApiClient apiClient = ApiClient.instance;
        Integer taskAction = 4;
        apiClient.request("/api/v1/Task/TaskInfo", MapUtils.mapOf(new KeyValuePair[]{new KeyValuePair("task_action", taskAction)}), ReadBookBenefitDataBean.class, new ResponseCallback(callback, 27));
    }

    /**
     * Configured turns win. Otherwise total seconds from the day field are divided by seconds per
     * turn, at least 1. Example: day "60" with no seconds per turn uses 15 and gives 4; day "10"
     * gives 1; a missing or non-numeric day gives 0.
     */
    public static int computeTurns(TaskListSubItemBean item) {
        if (item.getTurns() > 0) {
            return item.getTurns();
        }
        Integer rawSeconds = NumberParser.parseIntOrNull(item.getDay());
        int totalSeconds = rawSeconds != null ? rawSeconds : 0;
        int secondPerTurn = item.getOne_turns_second() > 0 ? item.getOne_turns_second() : 15;
        if (totalSeconds <= 0 || secondPerTurn <= 0) {
            return 0;
        }
        int turns = totalSeconds / secondPerTurn;
        return turns < 1 ? 1 : turns;
    }

    /**
     * Negative values are treated as 0, and 0 removes both the pending key and its day key. A
     * positive value is stored with the current server day, or 0 when unknown, which
     * checkTaskBizDay later treats as stale.
     */
    public static void savePending(int pendingReward, String taskId) {
        if (pendingReward < 0) {
            pendingReward = 0;
        }
        if (pendingReward <= 0) {
            PreferenceStore.removeKey(getPendingKey(taskId));
            PreferenceStore.removeKey(getBizDayKey(taskId));
            return;
        }
        PreferenceStore.putInt(getPendingKey(taskId), pendingReward);
        Long bizDay = CommonUtils.getServerDay();
        PreferenceStore.putLong(getBizDayKey(taskId), bizDay != null ? bizDay : 0L);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
