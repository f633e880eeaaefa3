package task;

/**
 * Owner of a queue of pending work, asked to run what is pending.
 */
public interface TaskCallback {
    void flushPending();
}
