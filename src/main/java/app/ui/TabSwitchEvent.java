package app.ui;

/** Sent when the main page switches to the book stack tab. */
public final class TabSwitchEvent {
}
