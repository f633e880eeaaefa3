package task;

/**
 * Told how a background task ended: its result, or the exception it failed with.
 */
public interface TaskListener {
    void onSuccess(Object result);

    void fail(Exception e);
}
