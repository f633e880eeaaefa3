/*
 * Receives the outcome of a RecordProgress request started by ApiRequests.recordProgress. It
 * computes the time elapsed since startTime, sends a success or failure log through CommonApi, and
 * then reports TRUE or FALSE to the optional callback. Only success removes the cached preference
 * entry, so a failed report leaves it in place. Log extras are rebuilt from a copy of extra in the
 * same shape as ApiRequests.buildRequest; only the stage value differs.
 */
package app.benefit2;

import android.os.SystemClock;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import app.ad2.CommonApi;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.network2.ResultCallback;
import app.text.StringUtils;

public final class ProgressReportCallback implements ResultCallback {
    public final long startTime;
    public final String cacheKey;
    public final String source;
    public final int type;
    public final String packTime;
    public final JSONObject extra;
    public final Function1 callback;

    public ProgressReportCallback(long startTime, String cacheKey, String source, int type, String packTime, JSONObject extra, Function1 callback) {
        this.startTime = startTime;
        this.cacheKey = cacheKey;
        this.source = source;
        this.type = type;
        this.packTime = packTime;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on the request having been made with ResultBean.class as the response
        // type.
        ResultBean resultBean = (ResultBean) result;
        long costMs = SystemClock.elapsedRealtime() - this.startTime;
        // A null or empty cacheKey skips the removal.
        if (!StringUtils.isEmpty(this.cacheKey)) {
            PreferenceStore.removeKey(this.cacheKey);
        }
        AppLog.logError("reportProgress:" + resultBean.getResult());
        // Logging errors are swallowed so the callback below still runs.
        try {
            JSONObject logExtra;
            try {
                logExtra = new JSONObject(this.extra != null ? this.extra.toString() : "{}");
            } catch (Exception ignored) {
                logExtra = new JSONObject();
            }
            logExtra.put("stage", "api_success");
            logExtra.put("source", StringUtils.isEmpty(this.source) ? "unknown" : this.source);
            logExtra.put("type", this.type);
            // A null packTime throws here; the outer catch skips the log but not the callback.
            logExtra.put("pack_time_char_length", this.packTime.length());
            JSONObject logRes = new JSONObject();
            logRes.put("result", resultBean.getResult());
            logRes.put("cost_ms", costMs);
            CommonApi.sendLog("RecordProgress", "播放进度上报接口成功", "INFO", "/api/v1/Chapter/RecordProgress", logExtra, logRes);
        } catch (Exception ignored) {
        }
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
    }

    @Override
    public void fail(int code, String msg) {
        // Unlike onSuccess, this leaves cacheKey in place and logs code and msg at ERR level.
        long costMs = SystemClock.elapsedRealtime() - this.startTime;
        AppLog.logError("reportProgress fail:" + msg);
        try {
            JSONObject logExtra;
            try {
                logExtra = new JSONObject(this.extra != null ? this.extra.toString() : "{}");
            } catch (Exception ignored) {
                logExtra = new JSONObject();
            }
            logExtra.put("stage", "api_fail");
            logExtra.put("source", StringUtils.isEmpty(this.source) ? "unknown" : this.source);
            logExtra.put("type", this.type);
            logExtra.put("pack_time_char_length", this.packTime.length());
            JSONObject logRes = new JSONObject();
            logRes.put("code", code);
            logRes.put("msg", msg);
            logRes.put("cost_ms", costMs);
            CommonApi.sendLog("RecordProgress", "播放进度上报接口失败", "ERR", "/api/v1/Chapter/RecordProgress", logExtra, logRes);
        } catch (Exception ignored) {
        }
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }
}
