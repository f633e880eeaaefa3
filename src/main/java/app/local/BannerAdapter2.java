package app.local;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/** One namespace's database: its open helper, the open database and how many holders use it. */
public final class BannerAdapter2 {
    public AtomicInteger refCount;
    public SQLiteOpenHelper openHelper;
    public SQLiteDatabase database;
}
