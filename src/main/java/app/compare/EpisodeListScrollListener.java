package app.compare;

/**
 * The handler the activation report is sent to (set when the push SDK registers it).
 */
public abstract class EpisodeListScrollListener {
    public static volatile Object reportKey;
}
