package oaid;

/**
 * One row of Meizu's open-id provider: the value, the result code (1000 is success) and the time
 * (ms) the value expires.
 */
public final class OpenIdResult {
    public final String value;
    public final int code;
    public final long expiresAt;

    public OpenIdResult(String value, int code, long expiresAt) {
        this.value = value;
        this.code = code;
        this.expiresAt = expiresAt;
    }
}
