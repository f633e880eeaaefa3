/*
 * Handles the outcome of the ReportReadBehavior request sent by ApiRequests.reportPlay5s. It
 * measures the time since startTime, logs success or failure through CommonApi using a copy of
 * extra stamped with the stage, and then reports TRUE or FALSE to the optional callback.
 */
package app.benefit2;

import android.os.SystemClock;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import app.ad2.CommonApi;
import app.network2.ResultCallback;

public final class ReadBehaviorCallback implements ResultCallback {
    public final long startTime;
    public final JSONObject extra;
    public final Function1 callback;

    public ReadBehaviorCallback(long startTime, JSONObject extra, Function1 callback) {
        this.startTime = startTime;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        ResultBean resultBean = (ResultBean) result;
        long costMs = SystemClock.elapsedRealtime() - this.startTime;
        try {
            // extra is copied so that adding stage leaves the object logged before the request
            // unchanged; a null extra throws here and, once caught, skips only the log.
            JSONObject logExtra = new JSONObject(this.extra.toString());
            logExtra.put("stage", "api_success");
            JSONObject logRes = new JSONObject();
            logRes.put("result", resultBean.getResult());
            logRes.put("cost_ms", costMs);
            CommonApi.sendLog("ReportReadBehavior", "连续播放5秒阅读行为上报接口成功", "INFO", "/api/v1/Common/ReportReadBehavior", logExtra, logRes);
        } catch (Exception ignored) {
        }
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
    }

    @Override
    public void fail(int code, String msg) {
        long costMs = SystemClock.elapsedRealtime() - this.startTime;
        try {
            JSONObject logExtra = new JSONObject(this.extra.toString());
            logExtra.put("stage", "api_fail");
            JSONObject logRes = new JSONObject();
            logRes.put("code", code);
            logRes.put("msg", msg);
            logRes.put("cost_ms", costMs);
            CommonApi.sendLog("ReportReadBehavior", "连续播放5秒阅读行为上报接口失败", "ERR", "/api/v1/Common/ReportReadBehavior", logExtra, logRes);
        } catch (Exception ignored) {
        }
        // reportPlay5s passes null for callback, so on that path nothing is invoked.
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
    }
}
