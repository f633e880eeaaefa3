package app.ui;

/**
 * Result of setting or checking the young-mode password: the server's result, and whether the
 * request failed.
 */
public final class ResultEvent {
    public final boolean result;
    public final boolean failed;

    public ResultEvent(boolean result, boolean failed) {
        this.result = result;
        this.failed = failed;
    }
}
