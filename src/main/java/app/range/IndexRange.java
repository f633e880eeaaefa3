package app.range;

/** The indices first..last (last included), in steps of step. */
public final class IndexRange extends IndexProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
