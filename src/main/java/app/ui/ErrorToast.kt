package app.ui

import ui.ToastUtils

/** Shows a short error prompt, replacing the one still showing. */
fun showErrorToast(message: String) {
    ToastUtils.show(message)
}
