package app.viewmodel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding the view binding of its item view. */
class BindingViewHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
