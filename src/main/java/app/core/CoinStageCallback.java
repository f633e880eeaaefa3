/*
 * Handles the result of a stage sync for the floating coin timer. Either outcome clears the
 * timer's syncing flag. A stage change also logs the finished stage and the next one, and
 * publishes the next active progress to App. The timer then restarts only when it should keep
 * tracking and has not been destroyed.
 */
package app.core;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;

public final class CoinStageCallback implements ReadStateCallback {
    public final FloatingCoinTimer timer;
    public final LocalCoinProgressBean progress;

    public CoinStageCallback(FloatingCoinTimer timer, LocalCoinProgressBean progress) {
        this.timer = timer;
        this.progress = progress;
    }

    @Override
    public final void onStageChanged(ReadBookMultiStageState state) {
        this.timer.syncing = false;
        // nps is null both when state is null and when it has no active stage, and the log and the
        // later steps treat the two cases alike.
        LocalCoinProgressBean nps = state != null ? state.getActiveProgressBean() : null;
        StringBuilder sb = new StringBuilder();
        sb.append("Task14Sync 小窗完成回调 taskId=");
        sb.append(this.progress.getTaskId());
        sb.append(" 本阶段完成金币=");
        sb.append(this.progress.getCoin());
        sb.append(" 待领取=");
        int i = 0;
        sb.append(state != null ? state.getPendingRewardCoin() : 0);
        sb.append(" 下一阶段已得金币=");
        if (nps != null) {
            i = nps.getGetCoin();
        }
        sb.append(i);
        sb.append(" 下一阶段=");
        String type = nps != null ? nps.getType() : null;
        if (type == null) {
            type = "无";
        }
        sb.append(type);
        AppLog.logError(sb.toString());
        // The next active stage, or null, is published to the App fields. coinsGot holds the
        // coins already earned in that stage, or 0 when there is none.
        App.coinProgress = nps;
        App.coinsGot = nps != null ? nps.getGetCoin() : 0;

        // A destroyed timer is never restarted here. beginTicking reloads progress itself, so it
        // may overwrite the pendingCoin set just before with a value computed from the freshly
        // loaded bean.
        if (nps != null && this.timer.keepTracking) {
            if (!this.timer.destroyed) {
                this.timer.pendingCoin = FloatingCoinTimer.computeCoin(nps.getLastTime(), nps);
                this.timer.beginTicking();
            }
        }
    }

    @Override
    public final void onFail(String msg) {
        // On failure only the flag is cleared, so ticking stays as it was and the App fields are
        // left unchanged.
        this.timer.syncing = false;
    }
}
