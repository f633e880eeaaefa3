/*
 * A RecyclerView adapter over an untyped item list that subclasses render through bindItem.
 * Holders come from the BindingAdapter inflater, or, when that is null, from reflection on the
 * binding class named by a generic superclass. Empty-view holders are cleared instead of bound.
 * Items are replaced by submitList with a full refresh or appended by addItems with a range
 * insert. Clicks reach clickListener through an ItemClickListener created for each holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.holder.EmptyViewHolder
import app.view.clearLayout
import app.viewmodel.BindingAdapter
import app.viewmodel.BindingViewHolder
import cc.youshu.gongdu.R
import java.lang.reflect.ParameterizedType

abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
        private set

    @JvmField
    var clickListener: ItemClickCallback? = null

    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = items.size

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted before it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Because this always returns 0, the empty-view branch in onCreateViewHolder is reached only
     * if a subclass overrides it.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.frameLayout.clearLayout()
            return
        }
        // An out-of-range position passes a null item to bindItem.
        bindItem(holder, position, items.getOrNull(position))
    }

    /**
     * The payload contents are never passed to bindItem, so a partial update rebinds the whole
     * item the same way a full bind does.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        if (holder is EmptyViewHolder) {
            holder.frameLayout.clearLayout()
            return
        }
        bindItem(holder, position, items.getOrNull(position))
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.id.BaseQuickAdapter_empty_view) {
            return EmptyViewHolder(parent)
        }
        val context = parent.context
        // This cast is unconditional, so every subclass must also be a BindingAdapter, or holder
        // creation throws ClassCastException.
        val local = this as BindingAdapter<*, *>
        val binding = local.inflater?.invoke(LayoutInflater.from(context), parent, false) as ViewBinding?
            ?: inflateByReflection(this, parent)
        val vh = BindingViewHolder(binding)
        // clickListener is read at click time, so holders created before it is set still get a
        // click handler.
        val listener = ItemClickListener(vh, this)
        vh.itemView.setOnClickListener { v -> if (clickListener != null) listener.onClick(v) }
        return vh
    }

    /**
     * This walks up from the runtime class to the first superclass with type arguments and uses
     * the second argument as the binding class. For example, a subclass of X<Item, ItemRowBinding>
     * calls ItemRowBinding.inflate(inflater, parent, false). That superclass needs at least two
     * type arguments.
     */
    private fun inflateByReflection(adapter: RecyclerView.Adapter<*>, parent: ViewGroup): ViewBinding {
        var clazz: Class<*>? = adapter.javaClass
        while (clazz != null) {
            val skType = clazz.genericSuperclass
            if (skType is ParameterizedType) {
                val type = skType.actualTypeArguments[1]
                val bindingClass: Class<*> = when (type) {
                    is Class<*> -> type
                    is ParameterizedType -> type.rawType as Class<*>
                    else -> throw java.lang.IllegalStateException("Unsupported type: $type")
                }
                val method = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The method is invoked with a null receiver because inflate is static;
                // attachToParent is false because RecyclerView adds the item view itself.
                return method.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
            }
            clazz = clazz.superclass
        }
        throw IllegalStateException("Missing generic superclass")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is EmptyViewHolder) {
            // 空视图占满整行
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            return
        }
        val position = holder.bindingAdapterPosition
        getItemViewType(position)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }

    fun getContext(): Context {
        // This throws IllegalStateException before onAttachedToRecyclerView or after detach, since
        // the reference is cleared then.
        return checkNotNull(recyclerView) { "Please get it after onAttachedToRecyclerView()" }.context
    }

    fun submitList(list: List<Any>?) {
        // A null list becomes empty; a non-null list is kept by reference, so a caller's ArrayList
        // is later mutated by addItems.
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    fun addItems(collection: Collection<Any>) {
        if (collection.isEmpty()) return
        // A list that is not an ArrayList is copied once and replaces items, so later appends go
        // into that copy.
        val mutable = items.let {
            it as? ArrayList<Any> ?: it.toMutableList().also { list -> items = list }
        }
        // For example, with 3 items and 2 added, the insert is announced as
        // notifyItemRangeInserted(3, 2).
        val oldSize = mutable.size
        if (mutable.addAll(collection)) {
            notifyItemRangeInserted(oldSize, collection.size)
        }
    }

    /** Item clicks as (position, adapter, view, item); the item is null for a stale position. */
    fun setOnItemClickListener(listener: (Int, BaseListAdapter, android.view.View, Any?) -> Unit) {
        // The adapter's current items are looked up at click time, so the item reflects any
        // submitList or addItems made after the listener was set.
        clickListener = ItemClickCallback { adapter, view, position ->
            listener(position, adapter, view, adapter.items.getOrNull(position))
        }
    }
}
