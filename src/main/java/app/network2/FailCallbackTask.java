/*
 * Delivers a fixed failure code and message to a ResultCallback, chosen by kind. Kind 0 uses code
 * 10010 and also shows the message as a toast. Kind 1 and any other value use code -1 with
 * different messages.
 */
package app.network2;

import app.checks.AppUtils;
import app.core.CommonUtils;

public final class FailCallbackTask implements Runnable {
    public final int kind;
    public final ResultCallback callback;

    /**
     * Any int is accepted, and values other than 0 and 1 fall to the default branch.
     */
    public FailCallbackTask(int i, ResultCallback resultCallback) {
        this.kind = i;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ResultCallback resultCallback = this.callback;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(resultCallback, "$callback");
                resultCallback.fail(10010, "网络未连接，请检查设置");
                CommonUtils.showToastText("网络未连接，请检查设置");
                return;
            case 1:
                AppUtils.checkNotNullParameter(resultCallback, "$callback");
                resultCallback.fail(-1, "服务器返回数据为空");
                return;
            default:
                AppUtils.checkNotNullParameter(resultCallback, "$callback");
                resultCallback.fail(-1, "网络错误，请重试！");
                return;
        }
    }
}
