package oauth;

import oauthresult.AuthResult;

/**
 * Told how an authorization ended.
 */
public interface AuthCallback {

    void onSuccess(AuthResult result);

    void onFailure(AuthResult result);
}
