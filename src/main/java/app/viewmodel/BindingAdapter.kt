package app.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseListAdapter

/**
 * List adapter whose rows are view bindings of type VB, made by inflater (or, when it is null, by
 * the static inflate of VB). Subclasses bind one item in onBindItem or bindItem.
 */
abstract class BindingAdapter<T, VB : ViewBinding>(
    @JvmField val inflater: ((LayoutInflater, ViewGroup?, Boolean) -> VB)?
) : BaseListAdapter() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        onBindItem(holder, position, item)
    }

    open fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
    }
}
