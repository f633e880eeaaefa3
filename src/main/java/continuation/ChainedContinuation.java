/*
 * Continuation frame for a suspend call on a SuspendHost; on resume it stores the result, flags
 * state as resumed and re-enters target.execute with itself.
 */
package continuation;

import kotlin.coroutines.Continuation;
import app.coroutine.InterceptedContinuation;

public final class ChainedContinuation extends InterceptedContinuation {
   /**
    * Fixed at construction, so every resume re-enters the same host.
    */
   public final SuspendHost target;

   public SuspendHost owner;

   public SuspendStep step;

   public Object result;

   public int state;

   public ChainedContinuation(SuspendHost target, Continuation completion) {
      super(completion);
      this.target = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the suspend function that it is being resumed.
      this.state |= Integer.MIN_VALUE;
      // Passes this frame back so execute can read state and result.
      return target.execute(null, this);
   }
}
