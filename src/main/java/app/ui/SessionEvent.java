package app.ui;

/**
 * Sent after a login or when a task's pending claim state is cleared; taskId is empty after a
 * login.
 */
public final class SessionEvent {
    public final String taskId;

    public SessionEvent() {
        this("");
    }

    public SessionEvent(String taskId) {
        this.taskId = taskId;
    }
}
