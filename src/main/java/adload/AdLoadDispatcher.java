package adload;

import android.content.Context;

import app.checks.StatUtils;

public final class AdLoadDispatcher {

    // Keeps the stat in the record store until it is sent
    public static void dispatch(Context context, String value) {
        StatUtils.appendStat(context, value, null);
    }
}
