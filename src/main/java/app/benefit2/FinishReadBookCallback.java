/*
 * Wraps another ResultCallback for a finish-read-book request: it logs timing and task details,
 * then passes the outcome on to the delegate. On a first failure with the key error code it does
 * not call the delegate. Instead it hands the original params, progress, delegate, code and
 * message to a TaskClaimCallback passed to UserKeyManager.fetchUserKey.
 */
package app.benefit2;

import android.os.SystemClock;

import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import org.json.JSONObject;

import app.core.AppLog;
import app.core.UserKeyManager;
import app.network2.ResultCallback;

public final class FinishReadBookCallback implements ResultCallback {
    /**
     * Must come from SystemClock.elapsedRealtime, the same clock onSuccess subtracts from. For
     * example, a start of 10000 and a reply at 10350 log elapsed=350ms.
     */
    public final long startTime;
    public final LocalCoinProgressBean localProgress;
    public final ResultCallback delegate;
    /**
     * True when this request is already the retry, which prevents a second key refresh.
     */
    public final boolean retryAfterKeyRefresh;
    public final JSONObject params;

    public FinishReadBookCallback(long startTime, LocalCoinProgressBean localProgress, ResultCallback delegate,
            boolean retryAfterKeyRefresh, JSONObject params) {
        this.startTime = startTime;
        this.localProgress = localProgress;
        this.delegate = delegate;
        this.retryAfterKeyRefresh = retryAfterKeyRefresh;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException unless the request was made for ResultBean.
        ResultBean clazz = (ResultBean) result;
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        AppLog.logInfo("finishReadBookTask success taskId=" + localProgress.getTaskId() + " taskSort=" + localProgress.getType() + " turns=" + localProgress.getTurns() + " elapsed=" + elapsedTime + "ms");
        AppLog.logInfo("ADBFinishTaskV2 success taskId=" + localProgress.getTaskId() + " taskSort=" + localProgress.getType() + " turns=" + localProgress.getTurns() + " elapsed=" + elapsedTime + "ms");
        delegate.onSuccess(clazz);
    }

    @Override
    public final void fail(int code, String msg) {
        AppLog.logWarning("ADBFinishTaskV2 fail taskId=" + localProgress.getTaskId() + " taskSort=" + localProgress.getType() + " turns=" + localProgress.getTurns() + " code=" + code + " msg=" + msg + " retryAfterKeyRefresh=" + retryAfterKeyRefresh);
        // code 6001000: refresh the key and retry once
        if (code == 6001000 && !retryAfterKeyRefresh) {
            AppLog.logWarning("ADBFinishTaskV2 retryByRefreshKey taskId=" + localProgress.getTaskId() + " taskSort=" + localProgress.getType() + " turns=" + localProgress.getTurns());
            // Returns without calling the delegate. The original code and msg travel along with
            // the retry.
            UserKeyManager.fetchUserKey(new TaskClaimCallback(params, localProgress, delegate, code, msg));
            return;
        }
        AppLog.logWarning("finishReadBookTask fail taskId=" + localProgress.getTaskId() + " taskSort=" + localProgress.getType() + " turns=" + localProgress.getTurns() + " code=" + code + " msg=" + msg);
        // Any other code, or the key code on the retry itself, reaches the delegate unchanged.
        delegate.fail(code, msg);
    }
}
