package app.permission;

/**
 * Marks the shared screen callbacks (ActivityCallbacks) that the setting screens hand to their
 * dialogs and permission requests.
 */
public interface BaseCallback {
}
