package oauthresult;

/**
 * The outcome of an authorization: a result code and its message.
 */
public class AuthResult {
    public int code;
    public String message;

    public String getMessage() {
        return message;
    }
}
