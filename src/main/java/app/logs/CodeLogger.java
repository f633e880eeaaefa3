package app.logs;

import app.core.AppLog;

/**
 * Logs a failed request as "what code msg", e.g. "income data:500 -msg:busy".
 */
public final class CodeLogger {

    private CodeLogger() {
    }

    public static void log(String what, int code, String separator, String msg) {
        AppLog.logError(what + code + separator + msg);
    }
}
