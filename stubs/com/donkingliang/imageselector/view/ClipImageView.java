// Stand-in for the ImageSelector library's crop view: an image view with its image matrix c, the
// image size (e wide, f high) and the clip area size (j wide, k high).
package com.donkingliang.imageselector.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ClipImageView extends AppCompatImageView {
    public final Matrix c = new Matrix();
    public float e;
    public float f;
    public float j;
    public float k;

    public ClipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        e = drawable == null ? 0f : drawable.getIntrinsicWidth();
        f = drawable == null ? 0f : drawable.getIntrinsicHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        j = w;
        k = h;
    }
}
