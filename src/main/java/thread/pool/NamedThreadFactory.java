/*
 * Creates NamedThreads that are not daemons, run at priority 5 and carry a
 * LoggingExceptionHandler. Each name is a prefix followed by a number. The prefix is built once
 * from the given text and the next POOL_SEQUENCE value. The number comes from the factory itself,
 * an AtomicLong counting from 0, so each new factory gets a distinct prefix and its own thread
 * numbering.
 */
package thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import logging.LogBuilder;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public static final AtomicInteger POOL_SEQUENCE = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String str) {
        this.namePrefix = LogBuilder.begin(str, "-pool-").append(POOL_SEQUENCE.getAndIncrement()).append("-thread-").toString();
        this.priority = 5;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement returns the count before raising it, so the first thread ends in 0, the
        // next in 1, and so on.
        NamedThread thread = new NamedThread(this, runnable, this.namePrefix + getAndIncrement());
        thread.setDaemon(false);
        thread.setUncaughtExceptionHandler(new LoggingExceptionHandler());
        thread.setPriority(this.priority);
        return thread;
    }
}
