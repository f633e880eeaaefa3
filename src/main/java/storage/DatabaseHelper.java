/*
 * Reads and writes strings in a named private SharedPreferences file, falling back to the
 * package's default preferences file name when no name is given.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class DatabaseHelper {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name == null ? context.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply saves asynchronously; the in-memory value updates at once.
        prefs(context, name).edit().putString(key, value).apply();
    }
}
