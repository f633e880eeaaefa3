package tasks;

/**
 * Told when a task succeeds, with its value.
 */
public interface SuccessListener {
    void onSuccess(Object value);
}
