package app.fade

import android.view.View

/** Something with one view that fades in and out. */
interface FadeHolder {
    val fadeView: View
}
