package app.ui;

/**
 * Posted when a chapter was unlocked; kind says how ("chapter_unlock" for a single chapter).
 */
public final class ChapterUnlockEvent {
    public final String kind;
    public final String chapterId;

    public ChapterUnlockEvent(String kind, String chapterId) {
        this.kind = kind;
        this.chapterId = chapterId;
    }
}
