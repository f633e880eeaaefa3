package app.range;

/** One bound of a range. */
public final class Range {
    public final int value;

    public Range(int value) {
        this.value = value;
    }
}
