package analytics;

import android.content.Context;

/**
 * The app context under which a process's stored analytics events are handled.
 */
public final class AnalyticsHolder {
    public final Context context;

    public AnalyticsHolder(Context context) {
        this.context = context;
    }
}
