/*
 * Exposes MineHistoryBinding::inflate as a singleton three-argument function, and every call is
 * delegated to it.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MineHistoryBinding

object BookHistoryBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, MineHistoryBinding
        > by MineHistoryBinding::inflate
