package app.ui2;

/**
 * Flag values the UI tasks share; defaultFlag is the plain state, with no flag set.
 */
public final class UiConstants {
    public static final int defaultFlag = 0;

    private UiConstants() {
    }
}
