package tasks;

/**
 * A queued task as it appears in the task trace: its description.
 */
public final class LogEntry {
    public final String detail;

    public LogEntry(String detail) {
        this.detail = detail;
    }
}
