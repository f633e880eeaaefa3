/*
 * Watches activity lifecycle callbacks through a shared singleton to notice when the app leaves
 * the foreground. A pause marks the app paused and schedules idleTask on the main looper after 3
 * seconds. A resume clears the flag and cancels that task, so idleTask runs only when no activity
 * resumes within 3 seconds of a pause.
 */
package app.compare;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.download.ActionRunnable;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static final ForegroundTracker instance = new ForegroundTracker();
    /**
     * Set on the first resume and never cleared.
     */
    public boolean resumedOnce = false;
    public boolean paused = true;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ArrayList callbacks = new ArrayList<>();
    public ActionRunnable idleTask = new ActionRunnable(this, 2);

    // ---- Application.ActivityLifecycleCallbacks ----

    @Override
    public final void onActivityCreated(Activity act, Bundle savedState) {
    }

    @Override
    public final void onActivityDestroyed(Activity act) {
    }

    @Override
    public final void onActivityPaused(Activity act) {
        paused = true;
        if (idleTask != null) {
            // 暂停3秒后执行
            mainHandler.removeCallbacks(idleTask);
            mainHandler.postDelayed(idleTask, 3000L);
        }
    }

    @Override
    public final void onActivityResumed(Activity act) {
        paused = false;
        resumedOnce = true;
        if (idleTask != null) {
            // Switching between two activities pauses one and resumes the next well within 3
            // seconds, so the pending task is cancelled.
            mainHandler.removeCallbacks(idleTask);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity act, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity act) {
    }

    @Override
    public final void onActivityStopped(Activity act) {
    }
}
