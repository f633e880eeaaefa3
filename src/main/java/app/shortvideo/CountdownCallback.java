package app.shortvideo;

/**
 * Told by the player, while a chapter nears its end, how many seconds are left before the next
 * chapter starts by itself.
 */
public interface CountdownCallback {
    void updateCountdown(int seconds);
}
