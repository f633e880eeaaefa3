/*
 * Forwards native-ad clicks and shows to the callback held by an EventDispatcher. It uses the same
 * report-then-apply pattern and the same codes as the feed listener: 1009 for clicks and 1008 for
 * shows. Download-tip dialog events are ignored.
 */
package ad.bridge;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import app.lifecycle.AdEventReporter;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeInteractionListener implements KsNativeAd.AdInteractionListener {

    public final EventDispatcher holder;

    public NativeInteractionListener(EventDispatcher holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ad) {
        // A null callback drops the event silently, as in the feed listener.
        if (this.holder.callback != null) {
            SparseArray<Object> info = new SparseArray<>();
            AdEventReporter.report(1009, info, -99999987,
                    -99999985, Void.class);
            this.holder.callback.apply(info);
        }
    }

    @Override
    public final void onAdShow(KsNativeAd ad) {
        if (this.holder.callback != null) {
            SparseArray<Object> info = new SparseArray<>();
            AdEventReporter.report(1008, info, -99999987,
                    -99999985, Void.class);
            this.holder.callback.apply(info);
        }
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        // Returns false and never invokes the supplied click listener.
        return false;
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }
}
