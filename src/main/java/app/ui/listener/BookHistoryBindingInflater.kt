package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentBookHistoryBinding

/**
 * Delegates to the generated inflate so BaseFragment can build the binding.
 */
object BookHistoryBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, FragmentBookHistoryBinding
        > by FragmentBookHistoryBinding::inflate
