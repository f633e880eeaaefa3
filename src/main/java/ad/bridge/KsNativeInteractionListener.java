/*
 * Forwards a native ad's click and impression callbacks to the owning NativeAdHolder, and ignores
 * the download-tip dialog callbacks.
 */
package ad.bridge;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeInteractionListener implements KsNativeAd.AdInteractionListener {

    public final NativeAdHolder owner;

    public KsNativeInteractionListener(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and never calls the given listener, so this class takes no part in the
        // download dialog.
        return false;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ad) {
        owner.handleAdClick();
    }

    @Override
    public final void onAdShow(KsNativeAd ad) {
        owner.handleAdShow();
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {

    }

    @Override
    public final void onDownloadTipsDialogShow() {

    }
}
