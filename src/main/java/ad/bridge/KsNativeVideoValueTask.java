/*
 * Reads video properties of the holder's native ad when call() runs, so the values reflect the ad
 * at that moment rather than when the task was built.
 */
package ad.bridge;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class KsNativeVideoValueTask implements Callable {
    public final int type;
    public final NativeAdHolder owner;

    public KsNativeVideoValueTask(NativeAdHolder nativeAdHolder, int type) {
        this.type = type;
        this.owner = nativeAdHolder;
    }

    // type 0: video width, 1: video height, 2: video URL, otherwise the holder's video info
    @Override
    public final Object call() {
        NativeAdHolder holder = this.owner;
        switch(this.type) {
            case 0: {
                KsNativeAd ad = holder.nativeAd;
                // Width and height fall back to 0, boxed as an Integer, while the holder has no
                // ad.
                return ad != null ? ad.getVideoWidth() : 0;
            }
            case 1: {
                KsNativeAd ad = holder.nativeAd;
                return ad != null ? ad.getVideoHeight() : 0;
            }
            case 2: {
                String url = "";
                // The URL is read only when the holder reports a video ad and an ad is set;
                // otherwise the empty string is returned.
                if (holder.isVideoAd()) {
                    KsNativeAd ad = holder.nativeAd;
                    if (ad != null) {
                        url = ad.getVideoUrl();
                    }
                }
                return url;
            }
            default:
                return holder.getVideoInfo();
        }
    }
}
