package logging;

import android.util.Log;

/**
 * Builds log and message text from parts (strings, numbers, characters, builders), each part
 * written as its string, and writes push log lines, where long ids are shortened to their head,
 * "..." and their tail.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    /** A builder holding the parts in order. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder builder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder start(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder startLog(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder newBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder newBuilderWithCode(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder builderWithLong(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder joinParts(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder begin(Object... parts) {
        return builderOf(parts);
    }

    /** The parts joined into one string. */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    public static String concatInt(Object... parts) {
        return concat(parts);
    }

    public static String concatThree(Object... parts) {
        return concat(parts);
    }

    public static String combine(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String build(Object... parts) {
        return concat(parts);
    }

    public static String append(Object... parts) {
        return concat(parts);
    }

    public static String appendAndBuild(Object... parts) {
        return concat(parts);
    }

    public static String appendAndClose(Object... parts) {
        return concat(parts);
    }

    public static String end(Object... parts) {
        return concat(parts);
    }

    /** Appends the parts to sb. */
    public static void appendParts(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
    }

    public static void appendSegments(StringBuilder sb, Object... parts) {
        appendParts(sb, parts);
    }

    /** The text with everything from start on replaced by replacement. */
    public static String replaceFrom(int start, String text, CharSequence replacement) {
        return text.substring(0, start) + replacement;
    }

    /** Appends the first count characters of text and the marker to sb. */
    public static void appendHead(int count, String text, StringBuilder sb, String marker) {
        sb.append(text, 0, count).append(marker);
    }

    public static void appendPrefix(int count, String text, StringBuilder sb, String marker) {
        appendHead(count, text, sb, marker);
    }

    /** Appends the last count characters of text to sb and returns what sb holds. */
    public static String appendTailAndBuild(int count, String text, StringBuilder sb) {
        return sb.append(text.substring(text.length() - count)).toString();
    }

    public static String finishWithTail(int count, String text, StringBuilder sb) {
        return appendTailAndBuild(count, text, sb);
    }

    public static String buildPrefix(int count, String text, StringBuilder sb) {
        return appendTailAndBuild(count, text, sb);
    }

    /** Appends value to sb and writes the line (named name) as an error-level log under tag. */
    public static void log(StringBuilder sb, String value, String name, String tag) {
        Log.e(tag, sb.append(value).toString());
    }

    public static void appendAndLog(StringBuilder sb, String value, String name, String tag) {
        log(sb, value, name, tag);
    }

    public static void logMessage(StringBuilder sb, String value, String name, String tag) {
        log(sb, value, name, tag);
    }
}
