/*
 * Backs the library list by holding the shown rows and picking a renderer for each row by its
 * runtime class. It tracks a multi-item selection and dims rows to match. Content arrives through
 * submitList or single-row insertItem/removeItem calls, and removeItems diffs against a snapshot
 * so RecyclerView gets fine-grained change events. Each bind installs handlers that either toggle
 * selection or pass the item to the LibraryItemHandler callback, depending on
 * selectionState.active.
 */
package com.brivirel.scanner.library.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.library.LibraryHost
import com.brivirel.scanner.library.LibraryItemHandler
import com.brivirel.scanner.library.LibrarySelection
import com.brivirel.scanner.library.helper.LibraryListHelper
import com.brivirel.scanner.library.itemsContracts.ItemDelegate
import com.brivirel.scanner.library.itemsContracts.SelectableItemContract
import com.brivirel.scanner.library.renderers.DocumentStackViewHolder
import com.brivirel.scanner.library.renderers.ItemsDiffCallback

class LibraryAdapter(@JvmField val callback: LibraryItemHandler) :
    RecyclerView.Adapter<AdapterViewHolder>(),
    LibraryHost,
    LibraryListHelper {

    /**
     * Order matters: a renderer's index is the view type handed back to onCreateViewHolder, so
     * reordering or removing entries while holders exist would pair rows with the wrong renderer.
     */
    val renderers: MutableList<ItemDelegate> = mutableListOf()

    @JvmField val displayedItems = ArrayList<Any>()
    /**
     * Copy of the last submitted content; removeItems prunes it too, but insertItem and removeItem
     * leave it untouched.
     */
    @JvmField val hiddenItems = ArrayList<Any>()
    /**
     * Items added by insertItem, keyed by the position they were inserted at; removeItem looks
     * rows up here, and submitList clears it.
     */
    private val positionMap: MutableMap<Int, Any> = mutableMapOf()

    val selection: LibrarySelection = LibrarySelection(this)
    /**
     * Its active flag decides on each bind whether clicks toggle selection or open the item, and
     * it feeds the dimming rule.
     */
    var selectionState = SelectionChange()

    /**
     * Refreshes one holder's checked state from the selection after a toggle; when a folder shown
     * as a stack ends up checked, an analytics event records how many documents the folder holds.
     */
    fun updateChecked(item: Any, holder: AdapterViewHolder) {
        if (holder is SelectableItemContract) {
            val checked = selection.selected.contains(item)
            holder.setSelected(checked)
            if (checked && holder is DocumentStackViewHolder && item is FolderLibrary) {
                AnalyticsManager.tracker.track(DocumentActionEvent(item.docs.size))
            }
        }
    }

    fun insertItem(position: Int, item: Any) {
        // Repeating the same insert at the same position is ignored, so a duplicate call does not
        // add a second row.
        if (positionMap[position] == item) { return }
        positionMap[position] = item
        displayedItems.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItems(items: List<Any>) {
        val oldItems = displayedItems.toList()
        for (item in items) {
            hiddenItems.remove(item)
            displayedItems.remove(item)
            val selected = selection.selected
            // The selection is kept in step: the count is republished, and when it reaches zero a
            // new default SelectionChange is emitted through selectionEvent.
            if (selected.remove(item)) {
                selection.selectionCount.setValue(selected.size)
                if (selected.size == 0) {
                    selection.selectionEvent.setValue(SelectionChange())
                }
            }
        }
        DiffUtil.calculateDiff(ItemsDiffCallback(ArrayList(oldItems), displayedItems)).dispatchUpdatesTo(AdapterListUpdateCallback(this@LibraryAdapter))
    }

    /**
     * Shows new content: hiddenItems keeps the content itself, and the diff against the shown rows
     * dispatches the changes. Rows inserted by position are dropped with the old content.
     */
    fun submitList(items: List<Any>) {
        // Copied before clearing because displayedItems is the same list object the diff treats as
        // the new list.
        val oldItems = ArrayList(displayedItems)
        hiddenItems.clear()
        hiddenItems.addAll(items)
        // Clearing the map means removeItem calls for earlier insertItem positions now return
        // without effect.
        positionMap.clear()
        displayedItems.clear()
        displayedItems.addAll(items)
        DiffUtil.calculateDiff(ItemsDiffCallback(oldItems, displayedItems)).dispatchUpdatesTo(AdapterListUpdateCallback(this@LibraryAdapter))
    }

    fun removeItem(position: Int) {
        // Only rows added through insertItem can be removed here; the row's current index is
        // looked up because later inserts may have shifted it since insertion.
        val item = positionMap.remove(position) ?: return
        val count = displayedItems.indexOf(item)
        if (count > -1) {
            displayedItems.remove(item)
            notifyItemRemoved(count)
        }
    }

    /**
     * Counts secured documents across the whole selection: each secured document inside a selected
     * folder, plus each selected secured document. For example, a selected folder with two secured
     * documents and one selected secured document give 3.
     */
    fun countNewItems(): Int {
        var count = 0
        for (item in selection.selected) {
            if (item is FolderLibrary) {
                for (doc in item.docs) {
                    if ((doc as? DocumentLibrary)?.isSecured == true) {
                        count++
                    }
                }
            }
            if (item is DocumentLibrary && item.isSecured) {
                count++
            }
        }
        return count
    }

    override fun getItemCount(): Int = displayedItems.count()

    override fun getItemViewType(position: Int): Int {
        val item = displayedItems[position]
        val itemClass = item::class
        // An item whose class matches no renderer's getItemClass() throws here; the returned index
        // is also the renderer index used by onCreateViewHolder.
        return renderers.indexOfFirst { it.getItemClass() == itemClass }.let {
            if (it < 0) {
                throw RuntimeException("Not supported item Class: $itemClass")
            }
            it
        }
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        findRenderer(position).bind(displayedItems[position], holder, selectionState.active)
        val item = displayedItems[position]
        if (holder is SelectableItemContract) {
            holder.setLongClickListener {
                // A long press starts selection only while none is active; it reads the item at
                // the holder's current bindingAdapterPosition and consumes the event, otherwise
                // returns false so the press falls through.
                if (!selectionState.active) {
                    val item = displayedItems[holder.bindingAdapterPosition]
                    selection.toggleSelection(holder.bindingAdapterPosition, item)
                    updateChecked(item, holder)
                    return@setLongClickListener true
                }
                false
            }
            val checked = selection.selected.contains(item)
            holder.setSelected(checked)
            // setDimmed gets false only when selection is active, this row is unchecked, and
            // either the selection already holds secured documents and this item has some, or this
            // item alone has more than one. Example: an unchecked folder with 2 secured documents
            // gives countNewIn 2, so false; with selection inactive it is always true.
            holder.setDimmed(
                !(
                    selectionState.active && checked.not() &&
                        ((countNewItems() > 0 && countNewIn(item) > 0) || countNewIn(item) > 1)
                    )
            )
            if (checked && holder is DocumentStackViewHolder && item is FolderLibrary) {
                AnalyticsManager.tracker.track(DocumentActionEvent(item.docs.size))
            }
        }
        // While selecting, a tap toggles the item captured at bind time; otherwise the
        // LibraryItemHandler receives it.
        holder.setClickListener {
            if (selectionState.active) {
                val selected = selection.selected.contains(item)
                if (selected) selection.toggleSelection(position, item) else {
                    selection.toggleSelection(position, item)
                }
                updateChecked(item, holder)
            } else {
                callback.onItemClick(item, holder)
            }
        }
    }

    fun findRenderer(position: Int): ItemDelegate {
        val item = displayedItems[position]
        val itemClass = item::class
        return renderers.first { it.getItemClass() == itemClass }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder = renderers[viewType].createViewHolder(parent)

    override fun onBindViewHolder(
        holder: AdapterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, as a list whose LibUpdate entries are kept; an empty
        // payload list means a full bind like the two-argument overload.
        val updates = payloads.getOrNull(0)?.let {
            (it as List<*>).filterIsInstance<LibUpdate>()
        } ?: emptyList<LibUpdate>()
        if (updates.isNotEmpty()) {
            for (update in updates) {
                when (update) {
                    // Recomputes only the dimming with the same rule as a full bind, leaving
                    // content and listeners as they were.
                    LibUpdate.AlphaUpdate -> {
                        val item = displayedItems[position]
                        val selected = selection.selected.contains(item)
                        if (holder is SelectableItemContract) {
                            holder.setDimmed(
                                !(
                                    selectionState.active && selected.not() &&
                                        ((countNewItems() > 0 && countNewIn(item) > 0) || countNewIn(item) > 1)
                                    )
                            )
                        }
                    }
                }
            }
        } else {
            findRenderer(position).bind(displayedItems[position], holder, selectionState.active)
            val item = displayedItems[position]
            if (holder is SelectableItemContract) {
                holder.setLongClickListener {
                    if (!selectionState.active) {
                        val item = displayedItems[holder.bindingAdapterPosition]
                        selection.toggleSelection(holder.bindingAdapterPosition, item)
                        updateChecked(item, holder)
                        return@setLongClickListener true
                    }
                    false
                }
                val checked = selection.selected.contains(item)
                holder.setSelected(checked)
                holder.setDimmed(
                    !(
                        selectionState.active && checked.not() &&
                            ((countNewItems() > 0 && countNewIn(item) > 0) || countNewIn(item) > 1)
                        )
                )
                if (checked && holder is DocumentStackViewHolder && item is FolderLibrary) {
                    AnalyticsManager.tracker.track(DocumentActionEvent(item.docs.size))
                }
            }
            holder.setClickListener {
                if (selectionState.active) {
                    val selected = selection.selected.contains(item)
                    if (selected) selection.toggleSelection(position, item) else {
                        selection.toggleSelection(position, item)
                    }
                    updateChecked(item, holder)
                } else {
                    callback.onItemClick(item, holder)
                }
            }
        }
    }

    companion object {

        // New documents held by the item: those inside a folder, or the document itself
        fun countNewIn(item: Any?): Int {
            // Counts secured documents: for a folder, its docs that are secured DocumentLibrary
            // entries; for a DocumentLibrary, 1 if secured. A folder with 3 docs, 2 secured, gives
            // 2; any other item or null gives 0.
            return 0 + (if (item is FolderLibrary) {
                item.docs.count {
                    (it as? DocumentLibrary)?.isSecured == true
                }
            } else {
                0
            }) + (if (item is DocumentLibrary && item.isSecured) {
                1
            } else {
                0
            })
        }
    }
}
