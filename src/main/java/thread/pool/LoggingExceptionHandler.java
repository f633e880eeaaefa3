/*
 * Uncaught-exception handler that NamedThreadFactory installs on each thread it creates; it prints
 * the throwable's text to standard output.
 */
package thread.pool;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        System.out.println(th);
    }
}
