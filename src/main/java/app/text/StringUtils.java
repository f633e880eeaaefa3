/*
 * Null-tolerant string helpers: empty and blank checks, trims, case-aware comparisons and
 * searches, and a splitter. The searches go through regionMatches, which turns down an offset out
 * of range before comparing, and the mask overloads reset the arguments whose bits are set before
 * calling the plain versions.
 */
package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * String checks and edits used all over the app. Missing text (null) counts as empty and blank,
 * and trims and replaces of null give "". Comparisons take an ignoreCase flag; replace and
 * replaceAll replace literal text, not patterns.
 */
public final class StringUtils {

    private StringUtils() {
    }

    private static boolean isWhitespace(char c) {
        // Both tests together count non-breaking spaces, which Character.isWhitespace alone does
        // not, so a text of only U+00A0 is blank and trims to "".
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // An empty text has no characters to test and so counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static String trim(CharSequence text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        // Example: "  ab " moves start to 2 and end to 4, giving "ab"; an all-whitespace text ends
        // with start equal to end and gives "".
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        // end > start stops this scan where the first one stopped, so no character is tested
        // twice.
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end).toString();
    }

    public static String trimmed(CharSequence text) {
        return trim(text);
    }

    private static boolean isOneOf(char c, char[] chars) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }

    /** The text without the given characters at either end. */
    public static String trimChars(char[] chars, String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        // Example: chars {'0'} and "00120" give "12".
        while (start < end && isOneOf(text.charAt(start), chars)) {
            start++;
        }
        while (end > start && isOneOf(text.charAt(end - 1), chars)) {
            end--;
        }
        return text.substring(start, end);
    }

    /** The text without the given characters at its end. */
    public static String trimEnd(char[] chars, String text) {
        if (text == null) {
            return "";
        }
        int end = text.length();
        // Example: chars {'0'} and "1.500" give "1.5"; a text made only of those characters gives
        // "".
        while (end > 0 && isOneOf(text.charAt(end - 1), chars)) {
            end--;
        }
        return text.substring(0, end);
    }

    private static boolean regionMatches(CharSequence text, int offset, CharSequence other, boolean ignoreCase) {
        // This check stops the negative offset that endsWith produces for a suffix longer than the
        // text from reaching String.regionMatches, so such a call simply returns false.
        if (offset < 0 || offset + other.length() > text.length()) {
            return false;
        }
        return text.toString().regionMatches(ignoreCase, offset, other.toString(), 0, other.length());
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Two nulls are equal; null and a string are not.
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return equals(a, b, ignoreCase);
    }

    public static boolean matches(String a, String b, boolean ignoreCase) {
        return equals(a, b, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && regionMatches(text, 0, prefix, ignoreCase);
    }

    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text != null && regionMatches(text, text.length() - suffix.length(), suffix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return endsWith(text, suffix, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return text != null && indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    private static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        // The last start tried is text.length() - other.length(); for "banana", "na" and start 3,
        // index 3 fails and 4 matches. A negative startIndex is treated as 0.
        for (int i = Math.max(startIndex, 0); i <= text.length() - other.length(); i++) {
            if (regionMatches(text, i, other, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** Bits of mask mark the defaults: 2 startIndex (0), 4 ignoreCase (false). */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return indexOf(text, other, startIndex, ignoreCase);
    }

    /** Searches back from the end; bits 2 and 4 of mask leave start and ignoreCase at their defaults. */
    public static int lastIndexOf(CharSequence text, String other, int mask) {
        // Scans from the last position where other fits down to 0, always comparing
        // case-sensitively: "abab" and "ab" give 2.
        for (int i = text.length() - other.length(); i >= 0; i--) {
            if (regionMatches(text, i, other, false)) {
                return i;
            }
        }
        return -1;
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text == null ? "" : text.replace(oldValue, newValue);
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }

    public static String removePrefix(String text, String prefix) {
        // A null text comes back as null here, not "", because startsWith is false for null.
        return startsWith(text, prefix, false) ? text.substring(prefix.length()) : text;
    }

    public static String repeat(String text, int count) {
        requireNonNegativeLimit(count);
        // A count of 0 gives ""; a negative count throws IllegalArgumentException before anything
        // is built.
        StringBuilder sb = new StringBuilder(text.length() * count);
        for (int i = 0; i < count; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /**
     * Splits at every occurrence of any delimiter, keeping empty parts; limit is the most parts
     * returned, 0 for all. Bit 4 of mask leaves limit at 0.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        requireNonNegativeLimit(limit);
        ArrayList<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        // With a limit, the loop stops after limit - 1 parts so that the rest of the text,
        // delimiters included, becomes the last part: "a,b,c" split at "," with limit 2 gives "a"
        // and "b,c".
        while (limit == 0 || parts.size() < limit - 1) {
            int found = -1;
            String delimiter = null;
            for (String each : delimiters) {
                int index = s.indexOf(each, start);
                // The earliest match wins; when two delimiters match at the same index, the one
                // listed first is kept because the test is strictly less than.
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    delimiter = each;
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(s.substring(start, found));
            // An empty delimiter matches at start itself, so stepping at least one character keeps
            // the loop from matching the same index forever.
            start = found + Math.max(delimiter.length(), 1);
            // Example: "ab" split at "" gives "", "a" and "b", then stops once start passes the
            // end, and the final add supplies a trailing "".
            if (delimiter.isEmpty() && start > s.length()) {
                break;
            }
        }
        // The tail after the last delimiter is always added, so a text without any delimiter comes
        // back as one part, and "a,,b" gives "a", "" and "b".
        parts.add(s.substring(Math.min(start, s.length())));
        return parts;
    }

    /** The digits after the decimal point as two places of cents: "5" is "50". */
    public static String normalizeFraction(String fraction) {
        StringBuilder sb = new StringBuilder(fraction);
        // Pads only up to two digits: "" gives "00", and "125" stays as it is.
        while (sb.length() < 2) {
            sb.append('0');
        }
        return sb.toString();
    }
}
