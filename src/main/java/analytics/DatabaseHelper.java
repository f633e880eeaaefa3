package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Where a process's analytics database lives: DbConfig.prefix + process name + ".db" in the app's
 * database folder.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static String getDatabasePath(Context context, String processName) {
        return context.getDatabasePath(buildName(context, processName)).getPath();
    }

    /** The database file name of a process: prefix + process name + ".db". */
    public static String buildName(Context context, String processName) {
        return DbConfig.prefix + processName + ".db";
    }

    /** Table __et_p holds the events not yet sent. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS __et_p (id INTEGER PRIMARY KEY AUTOINCREMENT, __i TEXT, __e TEXT, __s TEXT, __t INTEGER, __pn TEXT, __av TEXT, __vc TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
