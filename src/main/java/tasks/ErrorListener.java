package tasks;

/**
 * Told when a task fails, with the exception it failed with.
 */
public interface ErrorListener {
    void onError(Exception error);
}
