/*
 * Passes a native ad's video start, completion and error events to the owning NativeAdHolder;
 * pause, ready and resume are ignored.
 */
package ad.bridge;

import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeVideoListener implements KsNativeAd.VideoPlayListener {

    public final NativeAdHolder owner;

    public KsNativeVideoListener(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public final void onVideoPlayComplete() {
        owner.handleVideoComplete();
    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        // Only extra goes into the message, while code is passed on as it is. For example, extra
        // -1004 gives "Android MediaPlay Error Code :-1004".
        String message = "Android MediaPlay Error Code :" + extra;
        owner.handleVideoError(code, message);
    }

    @Override
    public final void onVideoPlayPause() {

    }

    @Override
    public final void onVideoPlayReady() {

    }

    @Override
    public final void onVideoPlayResume() {

    }

    @Override
    public final void onVideoPlayStart() {
        owner.handleVideoStart();
    }
}
