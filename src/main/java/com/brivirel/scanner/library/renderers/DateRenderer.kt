/*
 * Renders DateTarget items as date rows: createViewHolder inflates lib_date_item into a
 * DateViewHolder, and bind writes the target's string resource into that holder's text view.
 */
package com.brivirel.scanner.library.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.Library.DateTarget
import com.brivirel.scanner.library.adapter.AdapterViewHolder
import com.brivirel.scanner.library.itemsContracts.ItemDelegate

class DateRenderer : ItemDelegate {

    override fun getItemClass() = DateTarget::class

    /**
     * Both casts throw ClassCastException if the item is not a DateTarget or the holder is not a
     * DateViewHolder.
     */
    override fun bind(item: Any, holder: AdapterViewHolder, selected: Boolean) {
        (item as DateTarget).let { target ->
            with(holder as DateViewHolder) {
                dateTextView.setText(target.nameResId)
            }
        }
    }

    override fun createViewHolder(group: ViewGroup): AdapterViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.lib_date_item, group, false)
        return DateViewHolder(view)
    }
}
