/*
 * A function object that inflates a WebPageBinding4 from the given inflater.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebPageBinding4

object OnlyShowWebviewInflater : (LayoutInflater) -> WebPageBinding4{
    override fun invoke(p1: LayoutInflater): WebPageBinding4 {
        return WebPageBinding4.inflate(p1)
    }
}
