package support;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads an integer attribute from the context's theme, or the default when the theme does not
 * set it.
 */
public final class AdLog {

    private AdLog() {
    }

    public static int getInt(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultValue;
    }
}
