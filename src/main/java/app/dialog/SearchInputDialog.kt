package app.dialog

import android.content.Context
import android.os.Looper
import android.view.ViewTreeObserver
import app.comment.GlobalLayoutDispatcher

/**
 * A null context throws NullPointerException here, at construction.
 */
class SearchInputDialog(context: Context?, themeResId: Int) : android.app.Dialog(context!!, themeResId) {

    var focusState = 0

    @JvmField var searchInput: android.widget.EditText? = null
    @JvmField var container: android.widget.LinearLayout? = null
    @JvmField var callback: VideoPlayHelper? = null
    override fun dismiss() {
        this.focusState = 0
        val window = getCurrentFocus()
        val input = this.searchInput
        // The keyboard is hidden only while some view has focus.
        if (window != null) {
            if (input != null && !input.isFocused()) {
                input.requestFocus()
            }
            val systemService: Any? = this.getContext()!!.getSystemService("input_method")
            val imm: android.view.inputmethod.InputMethodManager = systemService as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(getCurrentFocus()!!.getWindowToken(), 0)
        }
        // searchInput must be set before dismiss, or this throws. The query text is cleared on
        // every dismiss.
        input!!.getText().clear()
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focus is requested 200 ms after attach, on the main thread.
        android.os.Handler(Looper.getMainLooper()).postDelayed({ searchInput?.requestFocus() }, 200)
    }

    override fun show() {
        // When container is null, no layout listener is added and the dialog just shows.
        val c = this.container
        if (c != null) {
            val viewTreeObserver: ViewTreeObserver? = c.getViewTreeObserver()
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutDispatcher(
                        this@SearchInputDialog,
                        2
                    )
                )
            }
        }
        super.show()
    }
}
