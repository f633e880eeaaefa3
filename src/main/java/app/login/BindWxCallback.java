package app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

import app.config.url.AppContextHolder;
import app.core.LoginSessionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One no-argument action, chosen by kind. 7: the login expired and the play records are flushed;
 * the server's message (target) is shown, the user is logged out and the login page opens.
 */
public final class BindWxCallback implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public BindWxCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 7) {
            Context context = AppContextHolder.getContext();
            String message = (String) target;
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            LoginSessionManager.logout(context);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
