/*
 * Animates a zoom on a crop view one frame per run. Each run works out eased progress from the
 * start time, applies that scale and posts itself back onto the view until the duration has
 * passed.
 */
package crop;

import com.yalantis.ucrop.util.CubicEasing;
import com.yalantis.ucrop.view.CropImageView;

import java.lang.ref.WeakReference;

/**
 * Zooms a crop view from oldScale by deltaScale around (destX, destY) over 200 ms, one frame per
 * run, then fits the image back into the crop bounds.
 */
public final class ZoomRunnable implements Runnable {
    public static final long DURATION_MS = 200;
    /**
     * Held weakly so a pending post does not keep a closed view alive; once the view is collected,
     * the animation stops.
     */
    public final WeakReference<CropImageView> viewRef;
    public final long startTime;
    public final float oldScale;
    public final float deltaScale;
    public final float destX;
    public final float destY;

    public ZoomRunnable(CropImageView view, float oldScale, float deltaScale, float destX, float destY) {
        this.viewRef = new WeakReference<>(view);
        this.startTime = System.currentTimeMillis();
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.destX = destX;
        this.destY = destY;
    }

    @Override
    public void run() {
        CropImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        // Clamped, so a late run, say 230 ms after start, counts as 200 and falls into the final
        // branch.
        float elapsed = Math.min(DURATION_MS, System.currentTimeMillis() - startTime);
        float scale = CubicEasing.easeInOut(elapsed, 0, deltaScale, DURATION_MS);
        // Halfway through, at 100 ms, the cubic ease gives half of deltaScale, so the image is
        // zoomed to oldScale plus half the change.
        if (elapsed < DURATION_MS) {
            view.zoomInImage(oldScale + scale, destX, destY);
            view.post(this);
        } else {
            view.setImageToWrapCropBounds();
        }
    }
}
