package app.webview

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityMyWebviewBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object MyWebviewInflater : (LayoutInflater) -> ActivityMyWebviewBinding{
    override fun invoke(p1: LayoutInflater): ActivityMyWebviewBinding {
        return ActivityMyWebviewBinding.inflate(p1)
    }
}
