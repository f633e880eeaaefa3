package app.ui;

/**
 * Posted when the main screen should check again whether the VIP-expiry notice is due (the main
 * screen observes it and shows the notice if needed).
 */
public final class FeedAdHolder {
}
