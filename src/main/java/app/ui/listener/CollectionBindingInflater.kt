package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentCollectionBinding

/**
 * Delegates to the generated inflate so BaseFragment can build the binding.
 */
object CollectionBindingInflater : Function3<
        LayoutInflater, ViewGroup?, Boolean, FragmentCollectionBinding
        > by FragmentCollectionBinding::inflate
