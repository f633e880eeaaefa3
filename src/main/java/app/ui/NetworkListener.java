package app.ui;

/**
 * A signal without data. Posted when the back key closes a dialog over the player page, which
 * then finishes; a network-change receiver holds one while it may show its network toasts.
 */
public final class NetworkListener {
}
