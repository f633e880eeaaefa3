package callback;

/** Owner of the deferred Function0 callbacks that the merged runnable invokes; mode 0 is the default. */
public final class CallbackScheduler {
    public static final int mode = 0;

    private CallbackScheduler() {
    }
}
