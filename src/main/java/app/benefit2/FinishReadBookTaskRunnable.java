package app.benefit2;

import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;

import org.json.JSONObject;

import app.network2.ResultCallback;

/**
 * Sends the v2 finish of a read-book stage off the main thread: the task id, sort and turns in
 * params go encrypted to the server, and the answer goes to callback.
 */
public final class FinishReadBookTaskRunnable implements Runnable {
    public final LocalCoinProgressBean progress;
    public final int taskSort;
    public final int turns;
    public final ResultCallback callback;
    public final JSONObject params;

    public FinishReadBookTaskRunnable(LocalCoinProgressBean progress, int taskSort, int turns, ResultCallback callback, JSONObject params) {
        this.progress = progress;
        this.taskSort = taskSort;
        this.turns = turns;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        ApiRequests.finishTask(params, progress, callback, false);
    }
}
