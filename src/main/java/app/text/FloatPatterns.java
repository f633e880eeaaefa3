package app.text;

import kotlin.text.Regex;

/** Text that Double.parseDouble reads as a number. */
public final class FloatPatterns {
    /** Sign, digits with an optional point and exponent, or NaN/Infinity, with spaces around. */
    public static final Regex VALUE = new Regex(
            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*");
}
