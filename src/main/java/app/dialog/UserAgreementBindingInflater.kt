/*
 * Wraps UserAgreementPopupBinding.inflate as a Function3 singleton. The user-agreement popup's
 * binding can then be passed to code that builds bindings from an inflater, an optional parent and
 * an attach flag.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UserAgreementPopupBinding

object UserAgreementBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, UserAgreementPopupBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserAgreementPopupBinding {
        return UserAgreementPopupBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
