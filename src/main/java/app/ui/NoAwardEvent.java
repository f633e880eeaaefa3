package app.ui;

/**
 * Posted when an ad closes without a reward: why (type) and the value that goes with it.
 */
public final class NoAwardEvent {
    public String type;
    public String param;
}
