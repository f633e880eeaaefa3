/*
 * Holds the paints, path and gradient tables used to draw a soft shadow. setShadowColor derives
 * three versions of one color, with alpha 68, 20 and 0, for the near, middle and far bands, and
 * sets the shadow paint to the near one. The three alpha-named fields hold full ARGB colors, not
 * bare alpha values. The constructor starts from opaque black.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    // Gradient colors and stops for the straight shadow edges
    public static final int[] EDGE_COLORS = new int[3];
    public static final float[] EDGE_POSITIONS = {0.0F, 0.5F, 1.0F};
    // Gradient colors and stops for the rounded shadow corners
    public static final int[] CORNER_COLORS = new int[4];
    /**
     * Stop 0.0 appears twice, so the first two corner colors both sit at the start of the
     * gradient.
     */
    public static final float[] CORNER_POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};
    public int midShadowAlpha;
    public int farShadowAlpha;
    public final Paint clearPaint;
    public final Path shadowPath;
    public final Paint shadowPaint;
    public int nearShadowAlpha;
    public final Paint blurPaint;
    public final Paint copyPaint;

    public ShadowPainter() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();
        // -16777216 is 0xFF000000, which is opaque black.
        setShadowColor(-16777216);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // Starts with blurPaint's settings, including dithering and fill style.
        this.copyPaint = new Paint(this.blurPaint);
    }

    public final void setShadowColor(int i) {
        this.nearShadowAlpha = ColorUtils.setAlphaComponent(i, 68);
        this.midShadowAlpha = ColorUtils.setAlphaComponent(i, 20);
        this.farShadowAlpha = ColorUtils.setAlphaComponent(i, 0);
        this.shadowPaint.setColor(this.nearShadowAlpha);
    }
}
