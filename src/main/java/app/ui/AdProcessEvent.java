package app.ui;

/**
 * Posted when an ad's reward has been settled: the ad's page (position code) and its task.
 * inProgress stays set while a further ad of the same flow is still to come.
 */
public final class AdProcessEvent {
    public final String page;
    public final String taskId;
    public boolean inProgress;

    public AdProcessEvent(String page, String taskId) {
        this.page = page;
        this.taskId = taskId;
    }
}
