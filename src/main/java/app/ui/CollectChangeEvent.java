package app.ui;

/**
 * Posted after a chapter was collected or uncollected. collected is null when the new state is
 * not known, and the listeners then refresh from their own data.
 */
public final class CollectChangeEvent {
    public final String chapterId;
    public final Boolean collected;

    public CollectChangeEvent(String chapterId, Boolean collected) {
        this.chapterId = chapterId;
        this.collected = collected;
    }
}
