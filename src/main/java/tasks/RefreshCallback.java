package tasks;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;

import app.core.AppLog;
import app.core.FloatingCoinTimer;
import app.core.ReadStateCallback;

/**
 * Runs after the floating coin window refetched the task state once its stage expired: the new
 * active stage is published and ticking resumes where that stage left off.
 */
public final class RefreshCallback implements ReadStateCallback {
    public final FloatingCoinTimer timer;
    public final int kind;

    public RefreshCallback(FloatingCoinTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final void onStageChanged(ReadBookMultiStageState state) {
        LocalCoinProgressBean nps = state != null ? state.getActiveProgressBean() : null;
        App.coinProgress = nps;
        App.coinsGot = nps != null ? nps.getGetCoin() : 0;
        if (nps != null && this.timer.keepTracking && !this.timer.destroyed) {
            this.timer.pendingCoin = FloatingCoinTimer.computeCoin(nps.getLastTime(), nps);
            this.timer.beginTicking();
        }
    }

    @Override
    public final void onFail(String msg) {
        AppLog.logWarning("ADBTaskBizDay floatingRefreshAfterExpired fail msg=" + msg);
    }
}
