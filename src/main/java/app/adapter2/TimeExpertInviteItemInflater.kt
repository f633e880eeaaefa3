/*
 * Exposes UserInfoBinding2.inflate as a singleton function object, so this item binding factory
 * can be passed as a plain three-argument function.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UserInfoBinding2

/** [UserInfoBinding2.inflate] 的函数对象。 */
object TimeExpertInviteItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> UserInfoBinding2 {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): UserInfoBinding2 {
        return UserInfoBinding2.inflate(inflater, parent, attachToRoot)
    }
}
