package analytics;

/**
 * One stored analytics event: its row, id, event body, session, type, the process that logged it
 * and the app version then.
 */
public final class EventRecord {
    public int rowId;
    public String id;
    public String event;
    public String session;
    public int type;
    public String processName;
    public String appVersion;
    public String versionCode;
}
