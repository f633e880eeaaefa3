/*
 * A Runnable whose `run` does nothing, handed to TaskExecutor by the permission callback.
 */
package permission2;

public final class NoOpRunnable implements Runnable {
   @Override
   public final void run() {
   }
}
