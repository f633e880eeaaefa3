package database;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * The outcome of a call run elsewhere: its result or its exception, which get waits for.
 */
public final class DatabaseHelper {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        result = value;
        done.countDown();
    }

    public void setException(Exception error) {
        exception = error;
        done.countDown();
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }
}
