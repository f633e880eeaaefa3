package ad.bridge;

import adbase.AdContext;

/**
 * Ties a Kuaishou full-screen video's play events to the ad they report for (context.callback).
 */
public final class VideoPlayerBinding {
    public final AdContext context;

    public VideoPlayerBinding(AdContext context) {
        this.context = context;
    }
}
