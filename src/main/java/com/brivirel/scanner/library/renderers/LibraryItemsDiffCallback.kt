/*
 * Tells RecyclerView's DiffUtil how the library list changed between two snapshots. Two entries
 * count as the same item when both are LibraryDefaultState, or both are LibraryItem with equal
 * paths. Their contents count as unchanged when the fields shown on a card are equal. Any other
 * pairing counts as a different item.
 */
package com.brivirel.scanner.library.renderers

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.scanner.documents.entities.lib.DocFolder
import com.brivirel.scanner.documents.entities.lib.DocumentItem
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.library.LibraryDefaultState

class LibraryItemsDiffCallback(
    oldItems: ArrayList<Any>,
    newItems: ArrayList<Any>
) : DiffUtil.Callback() {
    /**
     * Copied at construction, so later changes to the caller's lists do not affect a diff in
     * progress; the item objects themselves are shared.
     */
    val oldList = ArrayList(oldItems)
    val newList = ArrayList(newItems)

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Any two LibraryDefaultState entries count as the same item. Library items match only by
        // path, so a rename keeps the item, but a path change becomes a removal plus an insertion.
        return (oldItem is LibraryDefaultState && newItem is LibraryDefaultState) ||
                (oldItem is LibraryItem && newItem is LibraryItem && oldItem.path == newItem.path)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // DocFolder also compares isNew and items, so any change to its item list, judged by the
        // list's equality, rebinds the card. Pairs outside these three cases return false.
        return (oldItem is LibraryDefaultState && newItem is LibraryDefaultState) ||
                (oldItem is DocumentItem && newItem is DocumentItem && (
                        oldItem.path == newItem.path &&
                                oldItem.name == newItem.name &&
                                oldItem.info == newItem.info
                        )) ||
                (oldItem is DocFolder && newItem is DocFolder && (
                        oldItem.path == newItem.path &&
                                oldItem.name == newItem.name &&
                                oldItem.isNew == newItem.isNew &&
                                oldItem.items == newItem.items
                        ))
    }
}
