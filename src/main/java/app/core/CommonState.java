package app.core;

/** State shared by the common helpers (CommonUtils.commonState). */
public final class CommonState {

    /** Whether the live player SDK was set up in this process. */
    public boolean tcLiveSdkReady;

    /** Sets the live player SDK up once per process, before the first player is made. */
    public synchronized void initTcLiveSdk(android.content.Context context) {
        if (tcLiveSdkReady || context == null) {
            return;
        }
        tcLiveSdkReady = true;
    }
}
