package ad.bridge;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * A loaded Kuaishou splash ad, kept until it is shown, and who hears it while it shows.
 */
public final class SplashAdHolder {
    public KsSplashScreenAd splashAd;
    public KsSplashScreenAd.SplashScreenAdInteractionListener events;
}
