/*
 * Wraps LaunchPagePopupBinding.inflate as a Function3 singleton. The launch-page popup's binding
 * can then be passed to code that builds bindings from an inflater, an optional parent and an
 * attach flag.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LaunchPagePopupBinding

object UserNoticeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LaunchPagePopupBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LaunchPagePopupBinding {
        return LaunchPagePopupBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
