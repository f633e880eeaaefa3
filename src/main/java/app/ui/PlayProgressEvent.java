package app.ui;

import com.cylatia.gongduhaoshu.bean.VideoBean;

/**
 * Play progress of a chapter, posted by every player: position and duration in seconds, whether it
 * is playing, the video type of the page (0 home feed, 1 book player) and the screen it plays on
 * (0 page, 1 small window, 2 notification bar, 3 landscape).
 */
public final class PlayProgressEvent {
    public final VideoBean video;
    public final long position;
    public final long duration;
    public final boolean playing;
    public final int videoType;
    public final int screenMode;

    public PlayProgressEvent(VideoBean video, long position, long duration, boolean playing, int videoType, int screenMode) {
        this.video = video;
        this.position = position;
        this.duration = duration;
        this.playing = playing;
        this.videoType = videoType;
        this.screenMode = screenMode;
    }
}
