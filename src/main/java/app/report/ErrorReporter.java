package app.report;

import android.util.Log;

/** Reports an error that was caught and handled, so it is not lost. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e("ErrorReporter", "caught error", error);
    }
}
