package app.rank;

/**
 * Something sorted first by its group (lower first) and then by its score (higher first).
 */
public abstract class RankedItem {
    public final int group;

    protected RankedItem(int group) {
        this.group = group;
    }

    public abstract double score();
}
