package analytics;

import android.content.Context;

import app.local.ReportStore;

/** Readies the handler of the exit send before it is queued. */
public final class ExitEventHelper {

    public static synchronized void prepare(Context context) {
        if (Base64Utils.callback == null && context != null) {
            Base64Utils.callback = new Base64Utils(new ReportStore(context.getApplicationContext()));
        }
    }
}
