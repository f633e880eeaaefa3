package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * The zoom state of an image view: the matrix that pinch and pan steps change, the largest scale
 * zooming in may reach, and how the matrix reaches the view.
 */
public final class EventTracker {
    public final ImageView imageView;
    public final Matrix matrix = new Matrix();
    public float maxScale = 3.0f;

    public EventTracker(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The matrix's scale, including any rotation part. */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void refreshMatrix() {
        imageView.setImageMatrix(matrix);
    }
}
