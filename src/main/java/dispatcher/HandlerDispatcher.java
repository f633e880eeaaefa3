package dispatcher;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread through its handler, where pending posts can also be cancelled.
 */
public final class HandlerDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
