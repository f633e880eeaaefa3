package common

import app.ui.AppUtils

/** This many dp in pixels. */
val Float.dp: Int
    get() = AppUtils.dpToPx(this)

/** Shows this text as a toast. */
fun String.toast() {
    AppUtils.showToastText(this)
}
