package app.text;

/**
 * Cuts strings to their first or last characters.
 */
public final class StringUtils2 {

    /** The first n characters, or the whole string when it is shorter. */
    public static String take(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The last n characters, or the whole string when it is shorter. */
    public static String takeLast(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        int length = text.length();
        return text.substring(length - Math.min(n, length));
    }

    /** At most max characters from the start, for log previews. */
    public static String truncate(int max, String text) {
        return take(max, text);
    }
}
