package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Sequence helpers with Kotlin's default-argument masks.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /**
     * The elements, each written by transform (or as its string), between separators; no prefix,
     * postfix or limit. Bits of mask mark the arguments left at their defaults: 1 separator
     * (", "), 32 transform.
     */
    public static String joinToString(Sequence sequence, CharSequence separator, Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return SequencesKt.joinToString(sequence, separator, "", "", -1, "...", transform);
    }
}
