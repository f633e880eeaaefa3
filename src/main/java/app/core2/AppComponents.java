package app.core2;

import android.content.Context;

import app.session.SessionManager;

/**
 * Plain holder of app-wide references; public mutable fields, no checks.
 */
public final class AppComponents {
    public Context appContext;
    public SessionManager sessionManager;
    public AppStats appStats;
}
