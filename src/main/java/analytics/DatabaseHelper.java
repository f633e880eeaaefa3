package analytics;

import android.content.Context;

/**
 * Where a process's analytics database lives: DbConfig.prefix + process name + ".db" in the app's
 * database folder.
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    public static String getDatabasePath(Context context, String processName) {
        return context.getDatabasePath(DbConfig.prefix + processName + ".db").getPath();
    }
}
