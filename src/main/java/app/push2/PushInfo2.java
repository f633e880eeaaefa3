package app.push2;

/**
 * The push registration chosen for upload: the channel type and the id that channel gave the
 * device.
 */
public final class PushInfo2 {
    public final int type;
    public final String pushId;

    public PushInfo2(int type, String pushId) {
        this.type = type;
        this.pushId = pushId;
    }
}
