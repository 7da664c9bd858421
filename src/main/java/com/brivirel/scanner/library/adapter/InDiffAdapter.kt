package com.brivirel.scanner.library.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The library list: the shown items (a submitted list is diffed against them), the renderers that draw
 * them by class, and the selection. eventObserver gets the list's item events.
 */
class InDiffAdapter(private val eventObserver: Observer<Any?>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val renderers: MutableList<Any> = mutableListOf()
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

    // GAP(C): the item views come from the renderers (library/renderers, ItemDelegate) once they are in
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { eventObserver?.onChanged(items[position]) }
    }

    /**
     * The selected items of the list, in the order they were selected.
     */
    inner class Selection {
        private val selected = LinkedHashSet<Any>()
        val selectedCount = MutableLiveData(0)

        fun selectedItems(): List<Any> = selected.toList()

        fun isSelected(item: Any): Boolean = item in selected

        fun toggle(item: Any) {
            if (!selected.remove(item)) selected.add(item)
            selectedCount.value = selected.size
            notifyItemChanged(items.indexOf(item))
        }
    }
}
