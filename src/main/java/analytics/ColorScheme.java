package analytics;

import android.content.Context;

/**
 * A listener of the app's going to the background; context is the application context the
 * analytics code works with.
 */
public final class ColorScheme {
    public static Context context;
}
