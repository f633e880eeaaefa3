package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.youshu.gongdu.databinding.LayoutUserAgreementDialogBinding

/**
 * Exposes the generated inflate as an (inflater, parent, attach) function, so it can be passed
 * around.
 */
object UserAgreementBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LayoutUserAgreementDialogBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutUserAgreementDialogBinding {
        return LayoutUserAgreementDialogBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
