package continuation;

import kotlin.coroutines.Continuation;

/** A suspend function's owner: execute runs (or, with a resumed continuation, re-enters) the call. */
public interface SuspendHost {
   Object execute(Object arg, Continuation continuation);
}
