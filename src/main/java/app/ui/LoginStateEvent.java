package app.ui;

import app.core.UserKeyManager;

/**
 * Sent to the mine page, with the mine tab to show, after a page sends the user there. The page
 * reloads the user's info when the event finds a user logged in.
 */
public final class LoginStateEvent {
    public final int tabIndex;
    public final boolean loginSuccess;

    public LoginStateEvent(int tabIndex) {
        this.tabIndex = tabIndex;
        this.loginSuccess = UserKeyManager.isLoggedIn();
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }
}
