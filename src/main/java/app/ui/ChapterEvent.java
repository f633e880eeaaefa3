package app.ui;

/**
 * Posted after a chapter's like state changed on the server, so every controller showing that
 * chapter updates its like button.
 */
public final class ChapterEvent {
    public String chapterId;
}
