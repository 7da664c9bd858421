/*
 * Represents the add-page tile in the preview list. Any two such items count as the same item with
 * equal content, whatever listener each holds.
 */
package com.brivirel.scanner.preview.adapter

import com.brivirel.scanner.analytics.event.TypedFactory
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem

data class DocumentAddPageDataItem(val clickListener: PreviewAdapterListener) : RecyclerItem {
    override fun hasSameData(other: RecyclerItem) = other is DocumentAddPageDataItem
    override fun getChangePayloads(other: RecyclerItem) = listOf(TypedFactory(17))
    override fun hasSameContent(other: RecyclerItem): Boolean =true
}
