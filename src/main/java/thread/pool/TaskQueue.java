package thread.pool;

import java.util.concurrent.LinkedBlockingQueue;

public final class TaskQueue extends LinkedBlockingQueue {
    public final int capacity;
    public volatile ManagedExecutor executor;

    public TaskQueue() {
        this.capacity = Integer.MAX_VALUE;
    }

    // Refuses the task while the pool can still grow, so the executor starts a new thread
    public final boolean tryOffer(Runnable runnable) {
        if (this.capacity <= size()) {
            ManagedExecutor managedExecutor = this.executor;
            if (managedExecutor != null && managedExecutor.getPoolSize() < this.executor.getMaximumPoolSize()) {
                return false;
            }
        }
        return super.offer(runnable);
    }

    @Override
    public final boolean offer(Object obj) {
        return tryOffer((Runnable) obj);
    }
}
