package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentBuildTogetherBinding

/**
 * Delegates to the generated inflate so BaseFragment can build the binding.
 */
object BuildTogetherBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, FragmentBuildTogetherBinding
        > by FragmentBuildTogetherBinding::inflate
