/*
 * Turns SurfaceView holder events into updates on the target display. ready is set on create and
 * cleared on destroy, and each event is passed to target.callback. The callback is read at every
 * event, so one set later still gets the events after it. With no callback, only ready changes.
 */
package player.display;

import android.view.SurfaceHolder;

/** Forwards the SurfaceView holder's events to the display's surface callback. */
final public class SurfaceHolderCallback implements SurfaceHolder.Callback {

    public final SurfaceDisplayView target;

    public SurfaceHolderCallback(SurfaceDisplayView target) {
        this.target = target;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // ready is set before the callback runs, so the callback already sees the surface as
        // ready.
        target.ready = true;
        if (target.callback != null) {
            target.callback.onSurfaceCreated(holder.getSurface());
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (target.callback != null) {
            target.callback.onSurfaceSizeChanged();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        target.ready = false;
        if (target.callback != null) {
            target.callback.onSurfaceDestroy();
        }
    }
}
