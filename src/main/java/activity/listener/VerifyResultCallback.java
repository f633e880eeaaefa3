/*
 * Handles two account-deletion replies for VerifyActivity. Type 0 receives a ResultBean and, on a
 * true result, opens the unregister dialog. Any other type receives a raw JSON string and, on a
 * true `result` field, shows a success toast, logs the user out and restarts the app. A false
 * result stays silent in both cases. Failures toast the given message.
 */
package activity.listener;

import android.widget.Toast;

import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.checks.AppUtils;
import app.core.LoginSessionManager;
import app.core.YuanPriceUtils;
import app.network2.ResultCallback;

public final class VerifyResultCallback implements ResultCallback {
    public final int callbackType;
    public final VerifyActivity verifyActivity;

    public VerifyResultCallback(VerifyActivity verifyActivity2, int i) {
        this.callbackType = i;
        this.verifyActivity = verifyActivity2;
    }

    @Override
    public final void onSuccess(Object p0) {
        int i = this.callbackType;
        VerifyActivity verifyActivity2 = this.verifyActivity;
        switch (i) {
            case 0:
                ResultBean resultBean = (ResultBean) p0;
                AppUtils.checkNotNullParameter(resultBean, "clazz");
                if (resultBean.getResult()) {
                    verifyActivity2.showUnRegisterDialog();
                    return;
                }
                return;
            default:
                // This branch expects the payload to be the raw response body as a String rather
                // than a parsed bean.
                String str = (String) p0;
                AppUtils.checkNotNullParameter(str, "clazz");
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(str);
                } catch (JSONException e) {
                    // A malformed body is rethrown unchecked through `rethrow`, so it escapes
                    // `onSuccess` instead of being swallowed.
                    throw rethrow(e);
                }
                // `optBoolean` yields false when the key is missing or not a boolean, so such
                // replies do nothing.
                if (jSONObject.optBoolean("result")) {
                    Toast toast = YuanPriceUtils.currentToast;
                    app.ui.AppUtils.showToastText("注销成功");
                    // The session is cleared before the restart, so the restarted app starts
                    // logged out.
                    LoginSessionManager.logout(verifyActivity2);
                    app.ui.AppUtils.restartApp(verifyActivity2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void fail(int i, String str) {
        switch (this.callbackType) {
            case 0:
                AppUtils.checkNotNullParameter(str, "msg");
                Toast toast = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(str);
                return;
            default:
                AppUtils.checkNotNullParameter(str, "msg");
                Toast toast2 = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(str);
                return;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object itself is
        // thrown. The RuntimeException return type is never produced; it exists so callers can
        // write `throw rethrow(e)` and satisfy flow analysis.
        throw (T) thrown;
    }
}
