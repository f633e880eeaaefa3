package tasks;

/**
 * Told when a task finishes, whether it succeeded or failed.
 */
public interface CompleteListener {
    void onComplete(TaskResult result);
}
