// Stand-in for Alibaba Cloud number-auth (one-key login by the carrier) and its carrier gateway.
// No carrier is reachable here: the SIM's number is the setting simNumber (null: no usable SIM).
// With a SIM the environment check passes and a login request is approved at once with a token,
// which the gateway, asked by the app's backend (numberOf), turns back into the number.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneNumberAuthHelper {
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_TOKEN_SUCCESS = "600000";

    /** The number of this device's SIM, as the carrier knows it; null when there is no usable SIM. */
    public static volatile String simNumber;

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final Context context;
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private String sdkInfo;
    private boolean protocolChecked;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    /** The gateway's answer to the backend: the number a login token was given for, or null. */
    public static String numberOf(String token) {
        return tokens.remove(token);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void checkEnvAvailable(int type) {
        if (simNumber == null) {
            answer(false, CODE_NO_SIM, "no usable SIM for auth type " + type, null);
        } else {
            answer(true, CODE_ENV_AVAILABLE, "ok", null);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String number = simNumber;
        if (number == null) {
            answer(false, CODE_NO_SIM, "no usable SIM", null);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, number);
        answer(true, CODE_TOKEN_SUCCESS, "ok", token);
    }

    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
    }

    public boolean queryCheckBoxIsChecked() {
        return protocolChecked;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answer(boolean success, String code, String msg, String token) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (success) {
            listener.onTokenSuccess(json.toString());
        } else {
            listener.onTokenFailed(json.toString());
        }
    }
}
