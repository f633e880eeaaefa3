package app.account;

import app.core.PreferenceStore;

/** The signed-in account as stored in preferences. */
public final class AccountStore {
    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        String id = PreferenceStore.getStringValue("id");
        return id == null ? "" : id.trim();
    }
}
