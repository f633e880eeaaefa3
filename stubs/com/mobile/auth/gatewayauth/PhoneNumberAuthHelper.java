// Stand-in for Alibaba Cloud number-auth (one-key login by the carrier). No carrier gateway is
// reachable here: the environment check reports that no SIM is usable, and a login request
// reports that the user cancelled, so nobody is ever signed in this way.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_USER_CANCEL = "700000";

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
        fail(CODE_NO_SIM, "no usable SIM for auth type " + type);
    }

    public void getLoginToken(Context context, int timeout) {
        fail(CODE_USER_CANCEL, "login cancelled");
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

    private void fail(String code, String msg) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onTokenFailed(json.toString());
    }
}
