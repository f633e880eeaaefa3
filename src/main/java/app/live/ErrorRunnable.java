/*
 * Reports a network-level IOException to a ResultCallback as fail(-1, message) when run. Kind 0
 * falls back to a fixed network-error text when the exception has no message. Any other kind first
 * shows a toast and falls back to a fixed image-upload failure text.
 */
package app.live;

import app.checks.AppUtils;
import app.network2.ResultCallback;
import ui.ToastUtils;

import java.io.IOException;

public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final IOException e;

    public ErrorRunnable(ResultCallback callback, IOException e, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.e = e;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Throwable e = this.e;
        ResultCallback callback = this.callback;

        switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(e, "$e");

                String message = e.getMessage();
                // -1 is not an HTTP status, so these failures stay distinct from the codes that
                // HttpFailRunnable passes.
                callback.fail(-1, message == null ? "网络错误" : message);
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(callback, "$callback");
                AppUtils.checkNotNullParameter(e, "$e");

                ToastUtils.show("图片上传失败");
                String message = e.getMessage();
                callback.fail(-1, message != null ? message : "图片上传失败");
                return;
            }
        }
    }
}
