/*
 * A function object that inflates a WebContainerBinding from the given LayoutInflater.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebContainerBinding

object YouzanShopInflater : (LayoutInflater) -> WebContainerBinding{
    override fun invoke(p1: LayoutInflater): WebContainerBinding {
        return WebContainerBinding.inflate(p1)
    }
}
