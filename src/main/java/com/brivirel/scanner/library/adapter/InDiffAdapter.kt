package com.brivirel.scanner.library.adapter

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.library.itemsContracts.ItemDelegate
import com.brivirel.scanner.library.itemsContracts.SelectableItemContract

/**
 * The library list: the shown items (a submitted list is diffed against them), the renderers that draw
 * them by class, and the selection. eventObserver gets the list's item events.
 */
class InDiffAdapter(private val eventObserver: Observer<Any?>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val renderers: MutableList<ItemDelegate> = mutableListOf()
    val selection = Selection()
    var items: List<Any> = emptyList()
        private set

    fun submitList(newItems: List<Any>) {
        val oldItems = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == newItems[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }).dispatchUpdatesTo(this)
    }

    fun insertItem(position: Int, item: Any) {
        items = items.toMutableList().apply { add(position, item) }
        notifyItemInserted(position)
    }

    override fun getItemCount(): Int = items.size

    // The renderer whose item class is the item's exact class draws it; its index is the view type.
    override fun getItemViewType(position: Int): Int =
        renderers.indexOfFirst { it.itemClass == items[position]::class }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        renderers[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder as AdapterViewHolder
        renderers[getItemViewType(position)].bind(item, holder, selection.selectedItems().isNotEmpty())
        if (holder is SelectableItemContract) holder.setSelected(selection.isSelected(item))
        holder.setClickListener { eventObserver?.onChanged(item) }
    }

    /**
     * The selected items of the list, in the order they were selected.
     */
    inner class Selection {
        private val selected = LinkedHashSet<Any>()
        val selectedCount = MutableLiveData(0)

        fun selectedItems(): List<Any> = selected.toList()

        fun isSelected(item: Any): Boolean = item in selected

        fun clearSelectedDocuments() {
            val cleared = selected.toList()
            selected.clear()
            selectedCount.value = 0
            cleared.forEach { notifyItemChanged(items.indexOf(it)) }
        }

        fun toggle(item: Any) {
            if (!selected.remove(item)) selected.add(item)
            selectedCount.value = selected.size
            notifyItemChanged(items.indexOf(item))
        }
    }
}
