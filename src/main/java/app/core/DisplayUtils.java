package app.core;

import android.content.res.Resources;

/**
 * Converts dp sizes to pixels with the screen density, rounded to the nearest pixel.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }
}
