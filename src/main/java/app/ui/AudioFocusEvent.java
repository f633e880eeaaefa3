package app.ui;

/**
 * Audio focus change for the players: a positive state (1) means focus is back and playback may
 * resume; zero or less means it was lost and playback pauses.
 */
public final class AudioFocusEvent {
    public final int state;

    public AudioFocusEvent(int state) {
        this.state = state;
    }
}
