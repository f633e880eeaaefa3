package app.webview

import android.view.LayoutInflater
import cc.youshu.gongdu.databinding.ActivityYouzanShopBinding

/**
 * Binding factory for code that expects a (LayoutInflater) -> binding function.
 */
object YouzanShopInflater : (LayoutInflater) -> ActivityYouzanShopBinding{
    override fun invoke(p1: LayoutInflater): ActivityYouzanShopBinding {
        return ActivityYouzanShopBinding.inflate(p1)
    }
}
