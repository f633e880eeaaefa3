package app.task;

import android.view.View;

import app.ui2.UiTaskRunnable;

/** Runs its work once per post: pending is set while a run is posted and cleared after it. */
public final class PendingRunner {
    public final Runnable work;
    public boolean pending;

    public PendingRunner(Runnable work) {
        this.work = work;
    }

    public void post(View view) {
        if (!pending) {
            pending = true;
            view.post(new UiTaskRunnable(this, 25));
        }
    }

    public static void runPending(PendingRunner runner) {
        runner.work.run();
    }
}
