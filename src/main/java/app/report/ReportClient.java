package app.report;

/**
 * Sends one collected log payload; false when it did not go out, so the log is kept for the next
 * run.
 */
public interface ReportClient {
    boolean send(String payload);
}
