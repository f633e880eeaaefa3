/*
 * Holds static Youzan SDK login state. logout and onLogin both log the SDK user out through the
 * application context and ignore its exceptions. logout also clears the stored user, and onLogin
 * resets loggedOut and sessionReady.
 */
package app.core;

import android.content.Context;

import com.youzan.androidsdk.YouzanSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.checks.AppUtils;
import app.collections.CollectionUtils2;

/* 核心-登录会话管理器 */
public abstract class LoginSessionManager {
    public static boolean sessionReady;
    public static String lastUserId = "";
    public static boolean loggedOut;
    public static final ArrayList loginListeners = new ArrayList<>();

    public static void logout(Context context) {
        AppUtils.checkNotNullParameter(context, "context");
        try {
            YouzanSDK.userLogout(context.getApplicationContext());
        } catch (Exception e) {
        }

        PreferenceStore.clearUser();
    }

    public static void notifyListeners(String userId, boolean sessionReady) {
        // Listeners fire once: the list is copied and cleared before any call, so one that
        // registers during its callback waits for the next notification. Each entry must be a
        // YouzanLoginHelper or the cast fails.
        List snapshot = CollectionUtils2.toSnapshot(loginListeners);

        loginListeners.clear();
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            YouzanLoginHelper listener = (YouzanLoginHelper) it.next();
            listener.login(userId, sessionReady);
        }
    }

    /**
     * A new user signed in: the shop SDK drops the previous user's session, so the next shop visit
     * logs in again as this user.
     */
    public static void onLogin(Context context) {
        AppUtils.checkNotNullParameter(context, "context");
        loggedOut = false;
        sessionReady = false;
        try {
            YouzanSDK.userLogout(context.getApplicationContext());
        } catch (Exception e) {
        }
    }
}
