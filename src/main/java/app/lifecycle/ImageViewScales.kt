package app.lifecycle

import android.widget.ImageView
import coil.size.Scale

/** How an ImageView scales its drawable, as a Coil Scale. */
object ImageViewScales {
    /** FIT for the scale types that fit the whole image inside the view, FILL for the others. */
    @JvmStatic
    fun scaleOf(view: ImageView): Scale = when (view.scaleType) {
        ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
        else -> Scale.FILL
    }
}
