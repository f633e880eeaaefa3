package app.ui;

/** Sent once when an ad page closes: the page (ad type) it ran on and the task it was for. */
public final class AdFinishEvent {
    public final String page;
    public final String taskId;

    public AdFinishEvent(String page, String taskId) {
        this.page = page;
        this.taskId = taskId;
    }
}
