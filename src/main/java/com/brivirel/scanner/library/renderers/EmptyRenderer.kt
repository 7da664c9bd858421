/*
 * Renders LibraryHeader items as a fixed empty-state row: createViewHolder inflates lib_empty_item
 * into a GenericViewHolder, and bind sets nothing.
 */
package com.brivirel.scanner.library.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.LibraryHeader
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemDelegate

class EmptyRenderer : ItemDelegate {

    override fun getItemClass() = LibraryHeader::class

    /**
     * bind still casts the item and the holder, so a wrong type throws ClassCastException even
     * though no view is updated.
     */
    override fun bind(item: Any, holder: AdapterViewHolder, selected: Boolean) {
        (item as LibraryHeader).let { emptyHeader ->
            with(holder as GenericViewHolder) {
                //nothing to-do here
            }
        }
    }

    override fun createViewHolder(group: ViewGroup): AdapterViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.lib_empty_item, group, false)
        return GenericViewHolder(view)
    }

}
