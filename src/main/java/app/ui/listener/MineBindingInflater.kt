/*
 * Exposes MinePageBinding::inflate as a singleton three-argument function, and calls are
 * delegated.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MinePageBinding

object MineBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, MinePageBinding
        > by MinePageBinding::inflate
