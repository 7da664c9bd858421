/*
 * Compares two snapshots of library list contents for DiffUtil. Identity: any two LibrarySingleton
 * items match each other, LibraryItem items match by path, and mixed kinds never match. Content:
 * documents are equal on path, name and lastModified, and folders must also have equal docs lists.
 */
package com.brivirel.scanner.library.renderers

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.scanner.library.LibrarySingleton
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem

class ItemsDiffCallback(
    oldList: ArrayList<Any>,
    newList: ArrayList<Any>
) : DiffUtil.Callback() {

    /**
     * Both lists are copied, so changes to the caller's lists while the diff runs don't shift
     * sizes or positions.
     */
    private val oldList = ArrayList(oldList)
    private val newList = ArrayList(newList)

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // There is at most one marker kind, so two singletons always count as the same
            // unchanged row and are never rebound for content.
            oldItem is LibrarySingleton && newItem is LibrarySingleton -> true
            oldItem is LibraryItem && newItem is LibraryItem ->
                oldItem.path == newItem.path
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is LibrarySingleton && newItem is LibrarySingleton -> true
            // A LibraryItem that is neither a document nor a folder matches by path above but
            // falls to else here, so it is always reported as changed.
            oldItem is DocumentLibrary && newItem is DocumentLibrary ->
                oldItem.path == newItem.path && oldItem.name == newItem.name && oldItem.lastModified == newItem.lastModified
            // docs is compared with ==, so a folder counts as changed when its document list
            // differs by element equality or order.
            oldItem is FolderLibrary && newItem is FolderLibrary ->
                oldItem.path == newItem.path && oldItem.name == newItem.name && oldItem.lastModified == newItem.lastModified && oldItem.docs == newItem.docs
            else -> false
        }
    }
}
