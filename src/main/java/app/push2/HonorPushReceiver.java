/*
 * Receives push-token results from the Honor push SDK and forwards any non-blank token to
 * OppoPushReceiver.saveToken, which stores and syncs it; blank tokens and failures are only
 * logged.
 */
package app.push2;

import android.util.Log;

import com.hihonor.push.sdk.HonorPushCallback;

import app.checks.AppUtils;
import logging.LogBuilder;
import app.text.StringUtils;

/**
 * 荣耀 Push 获取令牌的回调，成功后交由 OppoPushReceiver 保存令牌。
 */
public final class HonorPushReceiver implements HonorPushCallback<String> {
    /**
     * This fixed reason appears in the log lines and is passed to LogBuilder.concat with
     * "getPushToken:" to build the reason given to saveToken.
     */
    public final String source = "init";
    public final OppoPushReceiver receiver = OppoPushReceiver.INSTANCE;

    @Override
    public void onSuccess(String token) {
        OppoPushReceiver oppoPushReceiver = this.receiver;
        // A null token is treated as empty, so it takes the blank path below instead of reaching
        // saveToken.
        if (token == null) {
            token = "";
        }
        if (StringUtils.isBlank(token)) {
            String msg = "HihonorPush getPushToken done reason=" + this.source + " result=empty";
            AppUtils.checkNotNullParameter(msg, "msg");
            Log.e("GDHS_PUSH", msg);
            return;
        }
        oppoPushReceiver.saveToken(token, LogBuilder.concat("getPushToken:", this.source));
    }

    @Override
    public void onFailure(int code, String msg) {
        StringBuilder sb = new StringBuilder("HihonorPush getPushToken fail reason=");
        LogBuilder.appendParts(sb, this.source, " code=", code, " msg=");
        LogBuilder.appendAndLog(sb, msg == null ? "" : msg, "msg", "GDHS_PUSH");
    }
}
