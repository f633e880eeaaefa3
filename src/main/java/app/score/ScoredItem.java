package app.score;

import app.rank.RankedItem;

/**
 * A ranked item whose score is fixed when it is made.
 */
public final class ScoredItem extends RankedItem {
    public final double value;

    public ScoredItem(int group, double value) {
        super(group);
        this.value = value;
    }

    @Override
    public double score() {
        return value;
    }
}
