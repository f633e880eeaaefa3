package app.webview

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityOnlyShowWebviewBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object OnlyShowWebviewInflater : (LayoutInflater) -> ActivityOnlyShowWebviewBinding{
    override fun invoke(p1: LayoutInflater): ActivityOnlyShowWebviewBinding {
        return ActivityOnlyShowWebviewBinding.inflate(p1)
    }
}
