package tasks;

/**
 * The outcome of a finished task: its value, or the exception it failed with (then value is null).
 */
public final class TaskResult {
    private final Object value;
    private final Exception error;

    public TaskResult(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public Object getValue() {
        return value;
    }

    public Exception getError() {
        return error;
    }
}
