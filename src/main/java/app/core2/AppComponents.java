/*
 * Holds the app context, login session manager and stats as public mutable fields.
 */
package app.core2;

import android.content.Context;

import app.core.LoginSessionManager;

public final class AppComponents {
    public Context appContext;
    public LoginSessionManager sessionManager;
    public AppStats appStats;
}
