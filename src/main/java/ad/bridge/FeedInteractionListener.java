/*
 * Forwards feed-ad clicks, dislikes and shows from the SDK to the callback stored on a shared
 * FeedAdHolder. Each handler builds a fresh SparseArray and has AdEventReporter fill it under an
 * event code. It then passes the array to holder.callback. Download-tip dialog events are ignored.
 */
package ad.bridge;

import android.util.SparseArray;

import app.lifecycle.AdEventReporter;
import com.kwad.sdk.api.KsFeedAd;

public final class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final FeedAdHolder holder;

    public FeedInteractionListener(FeedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClicked() {
        // The callback is read when the event fires, so any event that arrives while it is null is
        // dropped and not queued.
        if (this.holder.callback != null) {
            SparseArray<Object> info = new SparseArray<>();
            // NativeInteractionListener uses the same code 1009 for its clicks. The two trailing
            // constants and Void.class are identical in every report call here.
            AdEventReporter.report(1009, info, -99999987,
                    -99999985, Void.class);
            this.holder.callback.apply(info);
        }
    }

    @Override
    public final void onDislikeClicked() {
        if (this.holder.callback != null) {
            SparseArray<Object> info = new SparseArray<>();
            // Code 1014 appears only in this dislike handler; the native listener has no dislike
            // event.
            AdEventReporter.report(1014, info, -99999987,
                    -99999985, Void.class);
            this.holder.callback.apply(info);
        }
    }

    @Override
    public final void onAdShow() {
        if (this.holder.callback != null) {
            SparseArray<Object> info = new SparseArray<>();
            AdEventReporter.report(1008, info, -99999987,
                    -99999985, Void.class);
            this.holder.callback.apply(info);
        }
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }
}
