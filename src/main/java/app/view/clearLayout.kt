package app.view

import android.widget.FrameLayout

/** Empties a list row's frame before it is reused. */
fun FrameLayout.clearLayout() {
    removeAllViews()
}
