/*
 * Exposes BookshelfCollectBinding::inflate as a singleton three-argument function, and every call
 * is delegated to it.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BookshelfCollectBinding

object CollectionBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, BookshelfCollectBinding
        > by BookshelfCollectBinding::inflate
