package app.config.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

/** The login check of the pages. */
public final class LoginUtils {
    /** True when a user is logged in; otherwise opens the login page first when showLogin is set. */
    public static boolean checkLogin(Context context, boolean showLogin) {
        if (!TextUtils.isEmpty(AppContextHolder.getToken())) {
            return true;
        }
        if (showLogin && context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }
}
