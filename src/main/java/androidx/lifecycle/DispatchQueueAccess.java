package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What DispatchQueue.dispatchAndEnqueue posts when its dispatcher can't run the runnable right
 * away: DispatchQueue's own (private) enqueue. DispatchQueue is internal to lifecycle, so the
 * queue comes in as an Object.
 */
public final class DispatchQueueAccess {
    private DispatchQueueAccess() {
    }

    public static void enqueue(Object queue, Runnable runnable) {
        try {
            Method method = DispatchQueue.class.getDeclaredMethod("enqueue", Runnable.class);
            method.setAccessible(true);
            method.invoke((DispatchQueue) queue, runnable);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
