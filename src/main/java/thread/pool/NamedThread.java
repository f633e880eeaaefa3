/*
 * Thread whose behavior depends on the constructor used. Mode 0 runs the given Runnable under the
 * given name and logs anything it throws, so nothing reaches the uncaught handler. Mode 1 invokes
 * a stored Function0 and lets its exceptions propagate.
 */
package thread.pool;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class NamedThread extends Thread {
    public final int mode;
    public final Object function;

    public NamedThread(NamedThreadFactory namedThreadFactory, Runnable runnable, String str) {
        super(runnable, str);
        this.mode = 0;
        // In mode 0 the factory is only stored; run never reads it.
        this.function = namedThreadFactory;
    }

    public NamedThread(Function0 function0) {
        this.mode = 1;
        this.function = function0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    super.run();
                } catch (Throwable th) {
                    Log.e("ThreadUtils", "Request threw uncaught throwable", th);
                }
                break;
            default:
                ((Function0) this.function).invoke();
                break;
        }
    }
}
