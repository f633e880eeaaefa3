/*
 * Adapts BookPopupBinding.inflate to a three-argument function object. Code that takes an
 * inflater, an optional parent and an attach flag can then create the retention popup's binding.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BookPopupBinding

object RetentionBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BookPopupBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BookPopupBinding {
        return BookPopupBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
