package ui;

/** Sent when the check-in state changes, so an open check-in dialog redraws. */
public final class CheckinEvent {
}
