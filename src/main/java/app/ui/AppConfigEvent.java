package app.ui;

/**
 * Asks the main screen to check the young-mode limits again, for example once the day's hour of
 * use is reached.
 */
public final class AppConfigEvent {
    public final int reason;

    public AppConfigEvent(int reason) {
        this.reason = reason;
    }
}
