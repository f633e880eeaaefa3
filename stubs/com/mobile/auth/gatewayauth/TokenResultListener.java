// Stand-in for Alibaba Cloud number-auth (one-key login) result callback; results are JSON texts
// with a "code" and a "msg".
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
