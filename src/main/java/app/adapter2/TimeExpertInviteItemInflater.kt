package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemTimeExpertInviteBinding

/** [ItemTimeExpertInviteBinding.inflate] 的函数对象。 */
object TimeExpertInviteItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemTimeExpertInviteBinding {
    /**
     * Pass-through to inflate, usable wherever an (inflater, parent, attachToRoot) factory is
     * expected.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ItemTimeExpertInviteBinding {
        return ItemTimeExpertInviteBinding.inflate(inflater, parent, attachToRoot)
    }
}
