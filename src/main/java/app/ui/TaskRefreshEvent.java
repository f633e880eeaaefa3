package app.ui;

/**
 * Asks the coin views to refetch a task's benefit data; an empty taskId means any task.
 */
public final class TaskRefreshEvent {
    public final String taskId;

    public TaskRefreshEvent(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }
}
