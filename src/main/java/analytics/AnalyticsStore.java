/*
 * Saves, reads and removes analytics events in a per-process store reached by name through
 * DataManager. saveRecords turns JSON objects into EventRecords and hands them to insertEvents;
 * readEvents returns rows with their rowid, which deleteEvents later uses to remove exactly the
 * rows it read. Each call opens the named database itself and closes it in a finally block, so
 * calls share no open handle. Errors are printed and swallowed: inserts report false, reads return
 * what was gathered, deletes just stop.
 */
package analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.local.DataManager;

/**
 * The analytics event stores: one database per process (the main one is "_main_"), each with the
 * events table __et_p. Events logged in other processes are saved in their own store and later
 * moved into the main one.
 */
public final class AnalyticsStore {
    /**
     * One table name shared by insert, query and delete, so all three work on the same rows.
     */
    private static final String TABLE = "__et_p";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AnalyticsStore instance;

    public final Context context;

    private AnalyticsStore(Context context) {
        this.context = context;
    }

    public static AnalyticsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsStore.class) {
                if (instance == null) {
                    // Only the first caller's context is kept, reduced to the application context;
                    // later callers get that same instance whatever context they pass.
                    instance = new AnalyticsStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Saves events given as JSON objects keyed like the table's columns into the named store. */
    public void saveRecords(String ns, JSONArray events) {
        List<EventRecord> records = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject json = events.optJSONObject(i);
            // Entries that are not JSON objects are skipped; missing fields in an object take
            // optString and optInt defaults.
            if (json == null) {
                continue;
            }
            EventRecord record = new EventRecord();
            record.id = json.optString("__i");
            record.event = json.optString("__e");
            record.session = json.optString("__s");
            record.type = json.optInt("__t");
            // Events without a process name are tagged with the store they are saved into.
            record.processName = json.optString("__pn", ns);
            record.appVersion = json.optString("__av");
            record.versionCode = json.optString("__vc");
            records.add(record);
        }
        // The insert result is dropped, so a failed save leaves no trace beyond the printed stack
        // trace.
        insertEvents(ns, records);
    }

    /** Adds the events to the named store in one transaction; false if it failed. */
    public boolean insertEvents(String ns, List<EventRecord> events) {
        DataManager manager = DataManager.Companion.fromContext(context);
        SQLiteDatabase db = null;
        try {
            // Opening inside the try means a failure to open also returns false instead of
            // throwing.
            db = manager.openDatabase(ns);
            db.beginTransaction();
            for (EventRecord record : events) {
                ContentValues values = new ContentValues();
                values.put("__i", record.id);
                values.put("__e", record.event);
                values.put("__s", record.session);
                values.put("__t", record.type);
                values.put("__pn", record.processName);
                values.put("__av", record.appVersion);
                values.put("__vc", record.versionCode);
                db.insert(TABLE, null, values);
            }
            // Marks the batch for commit; without it endTransaction rolls back every insert of
            // this call.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    // Commits or rolls back the whole batch; its own errors are ignored so the
                    // store is still closed below.
                    db.endTransaction();
                } catch (Exception ignored) {
                }
            }
            // Runs even when opening failed, matching every openDatabase with a close.
            manager.closeDatabase(ns);
        }
    }

    /** Removes the given events from the named store; a null list empties it. */
    public void deleteEvents(String ns, List<EventRecord> events) {
        DataManager manager = DataManager.Companion.fromContext(context);
        try {
            SQLiteDatabase db = manager.openDatabase(ns);
            // A null list clears the table, while an empty list deletes nothing.
            if (events == null) {
                db.delete(TABLE, null, null);
            } else {
                for (EventRecord record : events) {
                    // Deletes by the rowid that readEvents filled in, one statement per record.
                    db.delete(TABLE, "rowid=?", new String[]{String.valueOf(record.rowId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            manager.closeDatabase(ns);
        }
    }

    /** The events of the named store, oldest first. */
    public List<EventRecord> readEvents(String ns) {
        List<EventRecord> events = new ArrayList<>();
        DataManager manager = DataManager.Companion.fromContext(context);
        Cursor c = null;
        try {
            c = manager.openDatabase(ns).query(TABLE, new String[]{"rowid", "__i", "__e", "__s", "__t", "__pn", "__av", "__vc"},
                    null, null, null, null, "rowid");
            while (c.moveToNext()) {
                EventRecord record = new EventRecord();
                // Column indexes follow the projection above: 0 rowid, then __i through __vc as 1
                // to 7.
                record.rowId = c.getInt(0);
                record.id = c.getString(1);
                record.event = c.getString(2);
                record.session = c.getString(3);
                record.type = c.getInt(4);
                record.processName = c.getString(5);
                record.appVersion = c.getString(6);
                record.versionCode = c.getString(7);
                events.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            manager.closeDatabase(ns);
        }
        // After an error this list holds only the rows read before it, possibly none.
        return events;
    }
}
