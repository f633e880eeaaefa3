package app.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsStore;
import analytics.EventRecord;

/**
 * Builds the analytics report from the events of the main store and, once the report was made into
 * an envelope, removes the events it carried.
 */
public final class ReportStore {
    public final Context context;
    private final List<EventRecord> reported = new ArrayList<>();

    public ReportStore(Context context) {
        this.context = context;
    }

    /**
     * A {header, content} report of the oldest stored events that fit in maxSize characters; null
     * when there are none.
     */
    public JSONObject setupReportData(long maxSize) {
        reported.clear();
        JSONArray events = new JSONArray();
        long size = 0;
        try {
            for (EventRecord record : AnalyticsStore.getInstance(context).readEvents("_main_")) {
                JSONObject event = new JSONObject();
                event.put("id", record.id);
                event.put("event", record.event);
                event.put("session", record.session);
                event.put("type", record.type);
                event.put("process", record.processName);
                event.put("app_version", record.appVersion);
                event.put("version_code", record.versionCode);
                size += event.toString().length();
                if (size > maxSize) {
                    break;
                }
                events.put(event);
                reported.add(record);
            }
            if (events.length() == 0) {
                return null;
            }
            JSONObject header = new JSONObject();
            header.put("package", context.getPackageName());
            JSONObject content = new JSONObject();
            content.put("ekv", events);
            JSONObject report = new JSONObject();
            report.put("header", header);
            report.put("content", content);
            return report;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The envelope was built: its events leave the main store. */
    public void removeCacheData(JSONObject envelope) {
        if (!reported.isEmpty()) {
            AnalyticsStore.getInstance(context).deleteEvents("_main_", new ArrayList<>(reported));
            reported.clear();
        }
    }
}
