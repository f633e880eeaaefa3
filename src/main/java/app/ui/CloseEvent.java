package app.ui;

/**
 * Tells the open login pages to close, for example once the user has logged in on another one.
 */
public final class CloseEvent {
}
