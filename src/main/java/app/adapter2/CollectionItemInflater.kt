/*
 * Wraps MineCollectItemBinding.inflate in a singleton function object, so the binding factory can
 * be passed wherever a three-argument inflate function is expected.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MineCollectItemBinding

/** [MineCollectItemBinding.inflate] 的函数对象。 */
object CollectionItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> MineCollectItemBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): MineCollectItemBinding {
        return MineCollectItemBinding.inflate(inflater, parent, attachToRoot)
    }
}
