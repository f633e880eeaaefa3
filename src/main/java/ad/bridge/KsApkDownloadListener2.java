/*
 * Turns the app-download callbacks of a native ad into event arrays for the owning holder's
 * callback. Each callback follows the same path. If the holder has a callback set, it builds a
 * fresh SparseArray, calls AdEventReporter.report with an event code and that array, puts a fixed
 * set of entries into the array, and passes it to callback.apply. If no callback is set, the event
 * is dropped.
 */
package ad.bridge;

import android.util.SparseArray;

import com.kwad.sdk.api.KsApkDownloadListener;

import app.lifecycle.AdEventReporter;
import adbase.AdContext;

public final class KsApkDownloadListener2 implements KsApkDownloadListener {
    /**
     * The holder's callback is read again on each event, so a callback set or cleared later takes
     * effect from the next event on.
     */
    public final NativeAdHolder owner;

    public KsApkDownloadListener2(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }
    @Override
    public final void onDownloadFailed() {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8157, array, -99999987, -99999985, Void.class);
            // These puts run after the report call and go into the same array, so the callback
            // receives them. A failure carries -1 under 8062 and 8063, and null under 8066 and
            // 8056.
            array.put(8062, -1L);
            array.put(8063, -1L);
            array.put(8066, null);
            array.put(8056, null);
            context.callback.apply(array);
        }

    }
    @Override
    public final void onDownloadFinished() {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8155, array, -99999987, -99999985, Void.class);
            // A finished download puts nothing under 8063, unlike a failure or a pause.
            array.put(8062, -1L);
            array.put(8066, null);
            array.put(8056, null);
            context.callback.apply(array);
        }

    }
    @Override
    public final void onDownloadStarted() {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8153, array, -99999987, -99999985, Void.class);
            // A start gets no entries from this handler; the array holds only what the report call
            // left in it.
            context.callback.apply(array);
        }

    }
    @Override
    public final void onIdle() {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8152, array, -99999987, -99999985, Void.class);
            context.callback.apply(array);
        }

    }
    @Override
    public final void onInstalled() {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8156, array, -99999987, -99999985, Void.class);
            array.put(8066, null);
            array.put(8056, null);
            context.callback.apply(array);
        }

    }
    @Override
    public final void onPaused(int progress) {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8158, array, -99999987, -99999985, Void.class);
            array.put(8062, -1L);
            array.put(8063, -1L);
            array.put(8066, null);
            array.put(8056, null);
            context.callback.apply(array);
        }

    }
    @Override
    public final void onProgressUpdate(int progress) {
        AdContext context = this.owner;
        if (context.callback != null) {
            SparseArray array = new SparseArray();
            AdEventReporter.report(8187, array, -99999987, -99999985, Void.class);
            array.put(8062, -1L);
            array.put(8063, -1L);
            // Only this event forwards the SDK's progress argument, boxed as an Integer under
            // 8064, with a fixed 2 under 8065. For example, progress 40 gives 40 under 8064.
            array.put(8064, progress);
            array.put(8065, 2);
            context.callback.apply(array);
        }

    }
}
