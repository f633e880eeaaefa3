/*
 * Supplies BookListTabBinding.inflate as a reusable, stateless function object for callers
 * expecting a LayoutInflater function.
 */
package app.ui.listeners

import android.view.LayoutInflater
import app.binding.BookListTabBinding

object BookListInflateFunction : Function1<LayoutInflater, BookListTabBinding> {
    override fun invoke(inflater: LayoutInflater): BookListTabBinding {
        return BookListTabBinding.inflate(inflater)
    }
}
