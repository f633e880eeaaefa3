package app.ad2;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;

import app.core.AppLog;
import app.core.ReadStateCallback;
import app.core.TaskCoinCache;

/**
 * The reading-coin state of the signed-in user. After a login, refresh() asks the server for the
 * task state again and publishes its active stage, so the coin view no longer shows the previous
 * account's progress.
 */
public final class CoinPrefs implements ReadStateCallback {

    public final void refresh() {
        TaskCoinCache.requestTaskInfo(this);
    }

    @Override
    public final void onStageChanged(ReadBookMultiStageState state) {
        LocalCoinProgressBean nps = state != null ? state.getActiveProgressBean() : null;
        App.coinProgress = nps;
        App.coinsGot = nps != null ? nps.getGetCoin() : 0;
    }

    @Override
    public final void onFail(String msg) {
        AppLog.logWarning("CoinPrefs refresh after login fail msg=" + msg);
    }
}
