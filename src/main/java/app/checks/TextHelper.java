package app.checks;

import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small text and logging helpers shared by the device report and security code.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** A value computed by the initializer on first use (thread-safe), as Kotlin's lazy. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(Throwable throwable) {
        Log.e("TextHelper", String.valueOf(throwable), throwable);
    }
}
