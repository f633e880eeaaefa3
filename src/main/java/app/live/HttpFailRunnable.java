/*
 * Reports a non-successful HTTP response to a ResultCallback, using the status code as the failure
 * code and "HTTP <code>" as the message. Both kinds behave the same and differ only in the
 * parameter name given to the null check. CommentSendTask posts kind 0 to the main looper.
 */
package app.live;

import app.checks.AppUtils;
import app.network2.ResultCallback;

import okhttp3.Response;

public final class HttpFailRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Response resp;

    public HttpFailRunnable(ResultCallback callback, Response resp, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Response resp = this.resp;
        ResultCallback callback = this.callback;

        switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(resp, "$resp");

                // Example: a 503 answer calls fail(503, "HTTP 503"); the response body is not read
                // here, so its content never reaches the message.
                int code = resp.code();
                String sb = "HTTP " + code;
                callback.fail(code, sb);
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(resp, "$response");

                int code = resp.code();
                String sb = "HTTP " + code;
                callback.fail(code, sb);
                return;
            }
        }
    }
}
