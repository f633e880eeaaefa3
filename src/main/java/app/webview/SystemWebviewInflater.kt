/*
 * A function object that inflates a WebPageBinding from the given inflater.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebPageBinding

object SystemWebviewInflater : (LayoutInflater) -> WebPageBinding{
    override fun invoke(p1: LayoutInflater): WebPageBinding {
        return WebPageBinding.inflate(p1)
    }
}
