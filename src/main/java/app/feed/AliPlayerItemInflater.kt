package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemAliPlayerBinding

/**
 * It has the (inflater, parent, attach) shape of the binding's inflate, so it can serve as a
 * factory.
 */
object AliPlayerItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemAliPlayerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemAliPlayerBinding = ItemAliPlayerBinding.inflate(inflater, parent, attachToParent)
}
