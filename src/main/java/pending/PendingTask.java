package pending;

/**
 * Work queued until its owner is ready, then run by flush.
 */
public interface PendingTask {
    void flush();
}
