package util;

/**
 * Caps the length of strings written into reports.
 */
public final class AdLog {

    private AdLog() {
    }

    /** The first maxLength characters of text; null stays null. */
    public static String truncate(int maxLength, String text) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
