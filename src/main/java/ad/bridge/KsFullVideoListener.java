/*
 * Relays full-screen video ad events to the callback held by a VideoPlayerBinding's context. Each
 * handler logs a line under the tag "TMe". Then, only if that callback is set, it creates a new
 * SparseArray, passes it to AdEventReporter.report with an event code, and hands the same array to
 * callback.apply. No handler adds entries of its own, so the events differ only by their code.
 */
package ad.bridge;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import app.lifecycle.AdEventReporter;
import logging.AdLog;

public final class KsFullVideoListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * The binding's context is dereferenced on every event, so it must not be null. A null
     * callback skips only the report, not the log line.
     */
    public final VideoPlayerBinding holder;

    public KsFullVideoListener(VideoPlayerBinding videoPlayerBinding) {
        this.holder = videoPlayerBinding;
    }

    @Override
    public final void onAdClicked() {
        AdLog.log("TMe", "ks_KsFullVideoLoader onAdClicked");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(1009, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }

    @Override
    public final void onPageDismiss() {
        AdLog.log("TMe", "ks_KsFullVideoLoader onPageDismiss");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(1014, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }

    @Override
    public final void onSkippedVideo() {
        AdLog.log("TMe", "ks_KsFullVideoLoader onSkippedVideo");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            // A skip is reported as 1037, apart from the 1026 that onVideoPlayEnd uses, so a
            // receiver can tell a skipped video from one played to its end.
            AdEventReporter.report(1037, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }

    @Override
    public final void onVideoPlayEnd() {
        AdLog.log("TMe", "ks_KsFullVideoLoader onVideoPlayEnd");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(1026, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        AdLog.log("TMe", "ks_KsFullVideoLoader onVideoPlayError");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            // For a playback error only event code 1021 reaches the callback; this handler adds
            // nothing to the array.
            AdEventReporter.report(1021, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }

    @Override
    public final void onVideoPlayStart() {
        AdLog.log("TMe", "ks_KsFullVideoLoader onVideoPlayStart");
        VideoPlayerBinding videoPlayerBinding = this.holder;
        if (videoPlayerBinding.context.callback != null) {
            SparseArray array = new SparseArray();
            // Start uses 1008 and click uses 1009; receivers tell these events apart only by the
            // code.
            AdEventReporter.report(1008, array, -99999987, -99999985, Void.class);
            videoPlayerBinding.context.callback.apply(array);
        }

    }
}
