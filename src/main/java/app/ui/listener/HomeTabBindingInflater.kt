package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HomeTabFragmentBinding

/**
 * Delegates to the generated inflate so BaseFragment can build the discovery page's binding.
 */
object HomeTabBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, HomeTabFragmentBinding
        > by HomeTabFragmentBinding::inflate
