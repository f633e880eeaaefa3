package analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The analytics event database of one process: table __et_p holds the events not yet sent. */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** The database file name of a process namespace: prefix + namespace + ".db". */
    public static String buildName(Context context, String ns) {
        return DbConfig.prefix + ns + ".db";
    }

    public static String getDatabasePath(Context context, String ns) {
        return context.getDatabasePath(buildName(context, ns)).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS __et_p (id INTEGER PRIMARY KEY AUTOINCREMENT, __i TEXT, __e TEXT, __s TEXT, __t INTEGER, __pn TEXT, __av TEXT, __vc TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
