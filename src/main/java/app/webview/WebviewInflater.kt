/*
 * A function object that inflates a WebPageBinding2 from the given inflater.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebPageBinding2

object WebviewInflater : (LayoutInflater) -> WebPageBinding2{
    override fun invoke(p1: LayoutInflater): WebPageBinding2 {
        return WebPageBinding2.inflate(p1)
    }
}
