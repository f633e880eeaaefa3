package app.ui;

/**
 * Asks the book stack tab to open the tag bookId on its sub-tab tagType (1 video, 2 audio, 3 all).
 */
public final class BookSelectEvent {
    public final int bookId;
    public final int tagType;

    public BookSelectEvent(int bookId, int tagType) {
        this.bookId = bookId;
        this.tagType = tagType;
    }
}
