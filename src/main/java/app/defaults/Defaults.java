package app.defaults;

/** Shared default values. */
public final class Defaults {
    /** The value that stands for "nothing stored". */
    public static final Object empty = new Object();

    private Defaults() {
    }
}
