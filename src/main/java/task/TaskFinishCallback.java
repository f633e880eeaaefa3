package task;

import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;

import app.core.AppLog;
import app.core.ReadStateCallback;

/**
 * Result of finishing a reading-coin stage from a coin view: the new stage state is shown on the
 * view; after a failure the view fetches its benefit data again. source tells which request of
 * the view this answers, for the log.
 */
public final class TaskFinishCallback implements ReadStateCallback {
    public final CoinReceiveView view;
    public final int source;

    public TaskFinishCallback(CoinReceiveView view, int source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public final void onStageChanged(ReadBookMultiStageState state) {
        CoinReceiveView.applyState(this.view, state);
    }

    @Override
    public final void onFail(String msg) {
        AppLog.logError("Task14Sync finishTask fail source=" + this.source + " msg=" + msg);
        this.view.getReadBookBenefitData();
    }
}
