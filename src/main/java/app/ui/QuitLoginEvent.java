package app.ui;

/**
 * Sent when the login page is closed after a login.
 */
public final class QuitLoginEvent {
}
