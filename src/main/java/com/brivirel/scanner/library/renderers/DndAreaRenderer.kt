/*
 * Supplies the list delegate for the LibrarySingleton marker item: it inflates lib_part_dnd_area
 * into a SelectionViewHolder, and bind only casts its arguments, so the area's look comes entirely
 * from that layout and never changes per bind.
 */
package com.brivirel.scanner.library.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.LibrarySingleton
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemDelegate

class DndAreaRenderer : ItemDelegate {

    override fun getItemClass() = LibrarySingleton::class

    override fun createViewHolder(parent: ViewGroup) =
        SelectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_part_dnd_area, parent, false)
        )

    override fun bind(item: Any, holder: AdapterViewHolder, selected: Boolean) {
        item as LibrarySingleton
        holder as SelectionViewHolder
    }
}
