/*
 * Creates daemon threads named by kind, so these threads alone do not keep the process alive.
 * Kinds 0 and 1 back AnalyticsTracker's send and heartbeat executors; kind 2 and every other value
 * get fixed names of their own.
 */
package app.analytics;

import android.content.SharedPreferences;

import app.core.PreferenceStore;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(runnable, "Analytics");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(runnable, "AnalyticsHeartbeat");
                thread.setDaemon(true);
                return thread;
            }
            case 2: {
                // Reading this static field initializes MediaActionTracker first, if it has not
                // been initialized already.
                Object lock = MediaActionTracker.lock;
                Thread thread = new Thread(runnable, "MediaActionReporter");
                thread.setDaemon(true);
                return thread;
            }
            default: {
                SharedPreferences prefs = PreferenceStore.prefs;
                Thread thread = new Thread(runnable, "SharedPrefsTypeMismatch");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
