/*
 * Bridges the auth SDK's token callbacks to OneKeyLoginManager. It passes the raw result string
 * with true for success or false for failure, so one handler covers both outcomes.
 */
package app.core;

import com.mobile.auth.gatewayauth.TokenResultListener;

public final class AuthTokenListener implements TokenResultListener {

    public final OneKeyLoginManager delegate;

    public AuthTokenListener(OneKeyLoginManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTokenFailed(String result) {
        OneKeyLoginManager.handleSdkCallback(delegate, result, false);
    }

    @Override
    public final void onTokenSuccess(String result) {
        OneKeyLoginManager.handleSdkCallback(delegate, result, true);
    }
}
