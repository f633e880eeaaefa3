package app.util;

/** Sent after a sign-in attempt finishes, so the sign-in views reload their state. */
public final class SignRefreshEvent {
}
