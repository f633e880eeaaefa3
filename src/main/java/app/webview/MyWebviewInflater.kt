/*
 * A function object that inflates a WebPageBinding3 from the given inflater.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebPageBinding3

object MyWebviewInflater : (LayoutInflater) -> WebPageBinding3{
    override fun invoke(p1: LayoutInflater): WebPageBinding3 {
        return WebPageBinding3.inflate(p1)
    }
}
