package oaid;

/**
 * One id of Meizu's open-id provider with its cached value and the time (ms) it stays valid.
 */
public final class OpenIdEntry {
    public final String key;
    public final int type;
    public String value;
    public long expiresAt;

    public OpenIdEntry(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
