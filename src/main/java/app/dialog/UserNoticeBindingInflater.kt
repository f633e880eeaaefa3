package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.youshu.gongdu.databinding.LayoutUserNoticeDialogBinding

/**
 * Exposes the generated inflate as an (inflater, parent, attach) function, so it can be passed
 * around.
 */
object UserNoticeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LayoutUserNoticeDialogBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutUserNoticeDialogBinding {
        return LayoutUserNoticeDialogBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
