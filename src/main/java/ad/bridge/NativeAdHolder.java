package ad.bridge;

import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;

import java.util.function.Function;

import ad.slot.AdConfig;
import adbase.AdContext;

/**
 * A loaded Kuaishou self-rendered native ad; its interaction, video and download events go to
 * callback (click 1009, show 1008, video start 60018, complete 60005, error 60010).
 */
public final class NativeAdHolder extends KsAdHolder {
    public KsNativeInteractionListener interactionListener;
    public KsNativeVideoListener videoPlayListener;
    public KsApkDownloadListener2 downloadListener;
    public Context context;
    public KsNativeAd nativeAd;
    public AdConfig config;
    public boolean enableRotate;

    public NativeAdHolder(AdContext loader, Function adCallback) {
        super(loader, adCallback);
    }

    /** Material types 1 and 8 are videos. */
    public boolean isVideoAd() {
        return nativeAd != null && (nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8);
    }

    /** The video's size and address as "width x height url"; empty for an image ad. */
    public String getVideoInfo() {
        if (!isVideoAd()) {
            return "";
        }
        return nativeAd.getVideoWidth() + "x" + nativeAd.getVideoHeight() + " " + nativeAd.getVideoUrl();
    }

    public void handleAdClick() {
        send(1009);
    }

    public void handleAdShow() {
        send(1008);
    }

    public void handleVideoStart() {
        send(60018);
    }

    public void handleVideoComplete() {
        send(60005);
    }

    public void handleVideoError(int code, String message) {
        if (callback != null) {
            android.util.SparseArray<Object> event = new android.util.SparseArray<>();
            app.lifecycle.AdEventReporter.report(60010, event, -99999987, -99999985, Void.class);
            event.put(50006, code);
            event.put(50007, message);
            callback.apply(event);
        }
    }
}
