package ad.bridge;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * A loaded Kuaishou splash ad, kept until it is shown.
 */
public final class SplashAdHolder {
    public KsSplashScreenAd splashAd;
}
