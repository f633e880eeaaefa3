package app.core;

import com.cylatia.gongduhaoshu.bean.UserKeyResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.ResultCallback;
import kotlin.jvm.functions.Function1;

/**
 * The answer to /api/v1/user-key/get: the key is stored and its timer restarted from the answer's
 * TTL; every caller waiting on the get is then told whether a usable key is stored (false on
 * failure).
 */
public final class UserKeyCallback implements ResultCallback {

    @Override
    public void onSuccess(Object data) {
        UserKeyResultBean bean = (UserKeyResultBean) data;
        List waiting = takeWaiting();
        boolean saved = bean != null && UserKeyManager.saveUserKey(bean);
        try {
            JSONObject extra = new JSONObject();
            extra.put("endpoint", "/api/v1/user-key/get");
            if (bean != null) {
                extra.put("resp_key", UserKeyManager.maskKey(bean.getKey()));
                extra.put("resp_expire_time", bean.getExpire_time());
                extra.put("resp_ttl", bean.getTtl());
            }
            extra.put("persisted", saved);
            UserKeyManager.logEvent("user_key_get_success", "INFO", extra);
        } catch (JSONException ignored) {
        }
        if (saved) {
            UserKeyManager.startTimer(bean.getTtl());
        }
        for (Object callback : waiting) {
            ((Function1) callback).invoke(saved);
        }
    }

    @Override
    public void fail(int code, String msg) {
        List waiting = takeWaiting();
        try {
            JSONObject extra = new JSONObject();
            extra.put("endpoint", "/api/v1/user-key/get");
            extra.put("error_code", code);
            extra.put("error_msg", msg);
            UserKeyManager.logEvent("user_key_get_fail", "ERR", extra);
        } catch (JSONException ignored) {
        }
        for (Object callback : waiting) {
            ((Function1) callback).invoke(false);
        }
    }

    /** Ends the in-flight get and takes the callers that waited on it. */
    private static List takeWaiting() {
        synchronized (UserKeyManager.lock) {
            UserKeyManager.inflightGet = false;
            List waiting = new ArrayList(UserKeyManager.getCallbacks);
            UserKeyManager.getCallbacks.clear();
            return waiting;
        }
    }
}
