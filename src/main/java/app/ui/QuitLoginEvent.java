package app.ui;

/**
 * Another name of CloseEvent, the event on which the login pages close after a login;
 * CommonUtils.quitLoginPage sends that one.
 */
public final class QuitLoginEvent {
}
