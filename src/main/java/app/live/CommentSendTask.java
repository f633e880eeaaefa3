/*
 * Sends one comment to the live service and reports the outcome through a ResultCallback. run
 * makes a blocking POST with the shared OkHttpClient from LiveRepository.lazyOkHttpClient. It then
 * picks a runnable from the answer: HttpFailRunnable for a non-2xx status, ApiErrorRunnable for a
 * JSON status code other than 200, ActionRunnable kind 3 for text that fails to parse, and
 * DispatchRunnable kind 10 or 11 for a message id or a thrown error. Each is posted to the main
 * looper, so the callback runs on the main thread, not on the worker thread that sendComment
 * starts.
 */
package app.live;

import android.os.Handler;
import android.os.Looper;

import app.api.CallbackDispatcher;
import app.checks.AppUtils;
import app.core.AppLog;
import app.network2.ResultCallback;
import app.player2.ActionRunnable;

import app.text.StringUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.io.CloseableKt;

import result.ResultUtils;

public final class CommentSendTask implements Runnable {

    public final String payload;

    public final String requestUrl;

    /**
     * The uid and token are captured when the task is built, so a later change to LiveRepository's
     * fields does not reach a task already started.
     */
    public final String uid;

    public final String userToken;

    public final ResultCallback callback;

    public CommentSendTask(String payload, String requestUrl, String uid, String userToken,
                           CallbackDispatcher callback) {
        this.payload = payload;
        this.requestUrl = requestUrl;
        this.uid = uid;
        this.userToken = userToken;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String payload = this.payload;
        AppUtils.checkNotNullParameter(payload, "$payload");
        String requestUrl = this.requestUrl;
        AppUtils.checkNotNullParameter(requestUrl, "$requestUrl");
        String uid = this.uid;
        AppUtils.checkNotNullParameter(uid, "$uid");
        String userToken = this.userToken;
        AppUtils.checkNotNullParameter(userToken, "$userToken");
        ResultCallback callback = this.callback;
        AppUtils.checkNotNullParameter(callback, "$callback");

        try {
            MediaType mt = MediaType.Companion.get("text/plain;charset=UTF-8");
            RequestBody body = RequestBody.Companion.create(payload, mt);
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(body)
                    .header("accept", "application/json, text/plain, */*")
                    .header("content-type", "text/plain")
                    .header("x-ys-uid", uid)
                    .header("x-ys-user-token", userToken)
                    .build();

            // execute() blocks until the answer arrives, so this must run off the main thread; I/O
            // errors fall through to the outer catch.
            Response response = ((OkHttpClient) LiveRepository.lazyOkHttpClient.getValue()).newCall(request).execute();
            try {
                ResponseBody body2 = response.body();
                // A missing body becomes "", which JSONObject then rejects, so such a 2xx answer
                // ends in the parse-failure branch.
                String respBody = body2 != null ? body2.string() : null;
                if (respBody == null) {
                    respBody = "";
                }
                AppLog.logError("LiveRepository sendComment resp HTTP " + response.code() + " body=" + respBody);

                // isSuccessful covers HTTP 200–299. Anything else, for example 502, is reported as
                // fail(502, "HTTP 502") without parsing the body.
                if (!response.isSuccessful()) {
                    new Handler(Looper.getMainLooper()).post(new HttpFailRunnable(callback, response, 0));
                } else {
                    Object resultValue;
                    try {
                        JSONObject json = new JSONObject(respBody);
                        JSONObject status = json.optJSONObject("status");
                        // Without a status object the code is 0 and the message is "", so the
                        // answer is reported as an API error with code 0.
                        int code = status != null ? status.optInt("code") : 0;
                        String msg = status != null ? status.optString("msg") : null;
                        if (msg == null) msg = "";
                        if (code != 200) {
                            new Handler(Looper.getMainLooper()).post(new ApiErrorRunnable(callback, code, msg, 0));
                            resultValue = null;
                        } else {
                            JSONObject data = json.optJSONObject("data");
                            // optString gives "" for a missing msg_id, so a success with no id
                            // still reports a non-blank value: "ok_no_msg_id_" followed by the
                            // millisecond clock.
                            String msgId = data != null ? data.optString("msg_id") : null;
                            resultValue = msgId != null ? msgId : "";
                            if (StringUtils.isBlank(msgId != null ? msgId : "")) {
                                resultValue = "ok_no_msg_id_" + System.currentTimeMillis();
                            }
                        }
                    } catch (Throwable throwable) {
                        resultValue = AppUtils.createFailure(throwable);
                    }
                    Throwable throwable = ResultUtils.exceptionOrNull(resultValue);
                    if (throwable != null) {
                        // A parse failure, kept as a failure value in resultValue rather than
                        // thrown, is posted together with the raw body. resultValue is then
                        // cleared so the success dispatch below does not also fire.
                        new Handler(Looper.getMainLooper()).post(new ActionRunnable(3, callback, throwable, respBody));
                        resultValue = null;
                    }
                    String resultString = (String) resultValue;
                    if (resultString != null) {
                        new Handler(Looper.getMainLooper())
                                .post(new androidx.constraintlayout.motion.widget.DispatchRunnable(10, callback, resultString));
                    }
                }
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(response, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable throwable) {
            AppLog.logError("LiveRepository sendComment error: " + throwable.getMessage());
            new Handler(Looper.getMainLooper())
                    .post(new androidx.constraintlayout.motion.widget.DispatchRunnable(11, callback, throwable));
        }
    }
}
