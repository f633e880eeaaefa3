package app.text;

import android.text.Html;

/**
 * Text helpers of the feed's ad and description rows.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /** The text with its HTML markup (bold, line breaks, colours...) turned into styled text; "" for null. */
    public static CharSequence toRichText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    }
}
