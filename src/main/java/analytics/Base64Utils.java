package analytics;

import com.umeng.commonsdk.framework.UMLogDataProtocol;

/**
 * The analytics protocol that handles the exit-time send event (8210): set by whoever registers
 * it, read when the app goes to the background.
 */
public final class Base64Utils {
    public static UMLogDataProtocol callback;

    private Base64Utils() {
    }
}
