package common;

/**
 * Sent when the player page stops: how many seconds were played and the reading task they count
 * for.
 */
public final class PlayDurationEvent {
    public final int duration;
    public final String taskId;

    public PlayDurationEvent(int duration, String taskId) {
        this.duration = duration;
        this.taskId = taskId;
    }
}
