/*
 * Turns an API-level failure into a ResultCallback.fail call when run; CommentSendTask posts it to
 * the main looper with kind 0 when the answer's JSON status code is not 200. Every branch passes
 * the code through unchanged, and only the handling of the message depends on kind.
 */
package app.live;

import app.checks.AppUtils;
import app.network2.ResultCallback;

import app.text.StringUtils;

public final class ApiErrorRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final int code;
    public final String msg;

    public ApiErrorRunnable(ResultCallback callback, int code, String msg, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        String msg = this.msg;
        ResultCallback callback = this.callback;

        switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(msg, "$msg");

                // For kind 0, a message that StringUtils.isBlank reports as blank is replaced by a
                // fixed fallback text, such as the "" that CommentSendTask uses for an absent
                // status msg.
                String message = StringUtils.isBlank(msg) ? "服务端返回失败" : msg;
                callback.fail(code, message);
                return;
            }
            case 1:
                AppUtils.checkNotNullParameter(callback, "$callback");
                callback.fail(code, msg.toString());
                return;
            default:
                AppUtils.checkNotNullParameter(callback, "$callback");
                callback.fail(code, msg.toString());
                return;
        }
    }
}
