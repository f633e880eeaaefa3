/*
 * Runs one of two actions on a stored message, chosen by kind: kind 0 flushes account records with
 * the reason "loginExpired" and a BindWxCallback built from the message, and any other kind passes
 * the message to YouzanLog.b.
 */
package app.network2;

import com.youzan.androidsdk.YouzanLog;

import app.core.RecordProgressLocal;
import wechat.BindWxCallback;

public final class LoginExpiredTask implements Runnable {
    public final int kind;
    public final String message;

    public LoginExpiredTask(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.message;
        switch (i) {
            case 0:
                RecordProgressLocal.flushAccountRecords("loginExpired", new BindWxCallback(str, 7));
                return;
            default:
                YouzanLog.b(str);
                return;
        }
    }
}
