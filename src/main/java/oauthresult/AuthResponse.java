package oauthresult;

import org.json.JSONObject;

/**
 * An authorization result that carries the server's JSON answer.
 */
public class AuthResponse extends AuthResult {
    public JSONObject json;
}
