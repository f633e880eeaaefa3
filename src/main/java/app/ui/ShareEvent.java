package app.ui;

/**
 * Posted when a share went out: the channel's name (as the share strings name it) and the chapter
 * that was shared.
 */
public final class ShareEvent {
    public final String channel;
    public final String chapterId;

    public ShareEvent(String channel, String chapterId) {
        this.channel = channel;
        this.chapterId = chapterId;
    }
}
