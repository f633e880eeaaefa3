package app.listeners;

/**
 * Told when the picker's list stops scrolling, so paused image loads can resume.
 */
public interface ResumeListener {
    void resumeImageLoading();
}
