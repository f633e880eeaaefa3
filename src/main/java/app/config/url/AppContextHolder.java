package app.config.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.PreferenceStore;

import com.cylatia.gongduhaoshu.bean.UserBean;

/**
 * The application context, the backend base URL and the logged-in user's values (id, token, VIP
 * and style flags), read from PreferenceStore at call time so a login or logout is seen at once.
 */
public final class AppContextHolder {
    /** The running Application, from the process's ActivityThread (the current one, not a kept one). */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return ((Context) app).getApplicationContext();
        } catch (Exception e) {
            throw new IllegalStateException("no application yet", e);
        }
    }

    /** The backend's base URL: the environment's primary config. */
    public static String getBaseUrl() {
        return HonorOaidProvider.getPrimaryConfig();
    }

    public static String getToken() {
        return PreferenceStore.getStringValue("remember_token");
    }

    public static String getUserId() {
        return PreferenceStore.getStringValue("id");
    }

    public static boolean isVip() {
        return isVip(PreferenceStore.getUser());
    }

    public static boolean isVip(UserBean user) {
        return user != null && user.is_vip() == 1;
    }

    public static boolean isNewStyle() {
        UserBean user = PreferenceStore.getUser();
        return user != null && user.is_new_stage();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * True when a user token is stored. Otherwise, with redirectToLogin set, the login screen is
     * opened first.
     */
    public static boolean checkLogin(Context context, boolean redirectToLogin) {
        if (isLoggedIn()) {
            return true;
        }
        if (redirectToLogin && context != null) {
            Intent intent = new Intent().setClassName(context, "com.cylatia.gongduhaoshu.activity.login.LoginActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }
}
