package app.overlay

import android.graphics.drawable.Drawable

/** A digit bar with an overlay that fades in and out; alphaFraction is its opacity from 0 to 1. */
interface DigitBar {
    val overlay: Drawable
    var alphaFraction: Float
}
