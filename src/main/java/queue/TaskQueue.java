package queue;

import pending.PendingTask;

/**
 * A queue of work whose next task waits in pendingTask until it is flushed.
 */
public final class TaskQueue {
    public PendingTask pendingTask;
}
