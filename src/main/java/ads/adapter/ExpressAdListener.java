/*
 * Receives the native express ad SDK's callbacks for one request and turns them into success or
 * failure calls on the request's listener. onADLoaded wraps the first non-null ad in an
 * ExpressAdView and stores it in holder, then starts rendering, either inline or posted to
 * AdThreadPool. The later render, exposure, click, close and leave-app callbacks all read that
 * shared holder, so they rely on onADLoaded having run first. Each interaction event is reported
 * through AdEventReporter and then handed to the holder's callback.
 */
package ads.adapter;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.lifecycle.AdEventReporter;

import java.util.List;

public final class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final AdRequestConfig request;
    /**
     * Set in onADLoaded. It stays null until an ad arrives, and the event callbacks check for that
     * null before using it.
     */
    public ExpressAdView holder;

    public ExpressAdListener(AdRequestConfig request) {
        this.request = request;
    }

    @Override
    public final void onADLoaded(final List<NativeExpressADView> list) {
        final AdRequestConfig request = this.request;
        if (list != null && !list.isEmpty()) {
            ExpressAdView holder;
            NativeExpressADView ad;
            // Only the first non-null entry is used, because both branches return right after it.
            // A list that holds only nulls ends without calling success or fail.
            for (final NativeExpressADView nativeExpressADView : list) {
                if (nativeExpressADView != null) {
                    ad = nativeExpressADView;
                    this.holder = (holder = new ExpressAdView(request, nativeExpressADView, request.slotId, request.tag));
                    // With useThreadPool set, rendering is posted as an ExpressRenderTask instead
                    // of calling render() on this thread.
                    if (request.useThreadPool) {
                        AdThreadPool.post(new ExpressRenderTask(holder, 0));
                        return;
                    }
                    ad.render();
                    return;
                }
            }
            return;
        }
        // A null list and an empty list both fail the request with code 80001.
        request.listener.fail(80001, "load list is null or empty");
    }

    @Override
    public final void onRenderSuccess(final NativeExpressADView view) {
        // Reports the holder built in onADLoaded, not the rendered view passed in.
        this.request.listener.success(this.holder, this.request.tag);
    }

    @Override
    public final void onRenderFail(final NativeExpressADView view) {
        this.request.listener.fail(80001, "render fail");
    }

    @Override
    public final void onADExposure(final NativeExpressADView view) {
        // Each event uses a fresh SparseArray: AdEventReporter.report gets the event code and the
        // array, and the same array then goes to the holder's callback.
        if (this.holder != null && this.holder.callback != null) {
            final SparseArray<Object> sparseArray = new SparseArray<>();
            AdEventReporter.report(1008, sparseArray, -99999987, -99999985, Void.class);
            this.holder.callback.apply(sparseArray);
        }
    }

    @Override
    public final void onADClicked(final NativeExpressADView view) {
        if (this.holder != null && this.holder.callback != null) {
            final SparseArray<Object> sparseArray = new SparseArray<>();
            AdEventReporter.report(1009, sparseArray, -99999987, -99999985, Void.class);
            this.holder.callback.apply(sparseArray);
        }
    }

    @Override
    public final void onADClosed(final NativeExpressADView view) {
        if (this.holder != null && this.holder.callback != null) {
            final SparseArray<Object> sparseArray = new SparseArray<>();
            AdEventReporter.report(1014, sparseArray, -99999987, -99999985, Void.class);
            this.holder.callback.apply(sparseArray);
        }
    }

    @Override
    public final void onADLeftApplication(final NativeExpressADView view) {
        if (this.holder != null && this.holder.callback != null) {
            final SparseArray<Object> sparseArray = new SparseArray<>();
            AdEventReporter.report(1016, sparseArray, -99999987, -99999985, Void.class);
            this.holder.callback.apply(sparseArray);
        }
    }

    @Override
    public final void onNoAD(final AdError adError) {
        final AdRequestConfig request = this.request;
        if (adError != null) {
            // The SDK's own error code and message are forwarded when an AdError is given.
            // Otherwise the fallback code 80001 is used.
            request.listener.fail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            request.listener.fail(80001, "error is null");
        }
    }
}
