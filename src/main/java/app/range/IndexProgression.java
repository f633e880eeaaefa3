package app.range;

/**
 * Indices from first towards last in steps of step; last is the last index actually reached, so
 * 1..10 step 4 ends at 9.
 */
public class IndexProgression {
    public final int first;
    public final int last;
    public final int step;

    public IndexProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        boolean empty = step > 0 ? first > last : first < last;
        this.last = empty ? last : first + (last - first) / step * step;
    }
}
