package logging;

import android.util.Log;

/**
 * Debug log of the ad platform callbacks and loaders, and the mapping of Kuaishou interaction
 * types onto the mediation layer's.
 */
public final class AdLog {

    /** Kuaishou's interaction type for ads that download an app. */
    private static final int KS_DOWNLOAD = 1;
    /** Mediation interaction types: landing page and download. */
    private static final int LANDING_PAGE = 3;
    private static final int DOWNLOAD = 4;

    private AdLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        log("AdLog", msg);
    }

    /** Download ads stay downloads; everything else opens a landing page. */
    public static int mapInteractionType(int ksInteractionType) {
        return ksInteractionType == KS_DOWNLOAD ? DOWNLOAD : LANDING_PAGE;
    }
}
