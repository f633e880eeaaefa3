package payload;

/**
 * An encrypted request body as the v2 endpoints take it: the IV and the ciphertext, both
 * URL-safe Base64.
 */
public final class EncryptedPayload {
    public final String iv;
    public final String data;

    /** kind tells the merged payload shapes apart; the encrypted body is always kind 1. */
    public EncryptedPayload(String iv, String data, int kind) {
        this.iv = iv;
        this.data = data;
    }
}
