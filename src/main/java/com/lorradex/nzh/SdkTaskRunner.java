package com.lorradex.nzh;

/** Runs SDK tasks on the calling thread. */
public final class SdkTaskRunner {
    private SdkTaskRunner() {
    }

    public static void runTask(SdkTask task) {
        task.execute();
    }
}
