package app.webview

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivitySystemWebviewBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object SystemWebviewInflater : (LayoutInflater) -> ActivitySystemWebviewBinding{
    override fun invoke(p1: LayoutInflater): ActivitySystemWebviewBinding {
        return ActivitySystemWebviewBinding.inflate(p1)
    }
}
