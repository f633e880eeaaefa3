/*
 * Wraps CommentPanelBinding.inflate as a function object, so it can be passed as a binding
 * factory.
 */
package app.comment

import android.view.LayoutInflater
import app.binding.CommentPanelBinding

object BindingInflateReference : Function1<LayoutInflater, CommentPanelBinding> {
    override fun invoke(inflater: LayoutInflater): CommentPanelBinding = CommentPanelBinding.inflate(inflater)
}
