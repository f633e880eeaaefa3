package range;

import kotlin.internal.ProgressionUtilKt;

/**
 * An int progression read through its fields: from first to last (last already snapped onto the
 * steps) by step, which may be negative.
 */
public final class IntSteps {
    public final int first;
    public final int last;
    public final int step;

    public IntSteps(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }
}
