package app.webview

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityWebviewBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object WebviewInflater : (LayoutInflater) -> ActivityWebviewBinding{
    override fun invoke(p1: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(p1)
    }
}
