package com.kwad.components.ad.feed.widget;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for a shortened helper class that the Kuaishou ads SDK's code shares with the app:
 * hash-code steps of data classes, message building from an exception and a prefix, one-entry
 * maps and a not-null check.
 */
public final class s_2 {
    private static final String TAG = "AppError";

    private s_2() {
    }

    /** One step of a data-class hash: (acc + value) * multiplier. */
    public static int c(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** One step of a data-class hash for a long field. */
    public static int d(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /** The prefix in sb followed by the exception's message. */
    public static String g(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /** Ends a toString: appends the last value and the closing character. */
    public static String h(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static HashMap<String, String> j(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Logs the prefix in sb followed by the exception's message as an error. */
    public static void n(Exception e, StringBuilder sb) {
        Log.e(TAG, g(e, sb));
    }

    /** Throws NullPointerException when the value is null. */
    public static void p(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
