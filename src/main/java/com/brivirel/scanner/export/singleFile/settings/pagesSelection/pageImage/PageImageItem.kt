/*
 * Builds a diffable list item for one page preview, holding the page, an optional number gravity,
 * the number colour and a click callback. Items match by page uri, and their contents are equal
 * only when page, gravity and colour are all equal. The change payload lists which parts differ,
 * and PageImageViewHolder redraws just those parts.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage

import com.brivirel.scanner.basescanner.recycler.adapter.DiffableItem as RecyclerItem
import com.brivirel.scanner.export.singleFile.dto.SelectableImage as ExportedPage
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity

class PageImageItem(
    val page: ExportedPage,
    val gravity: PageNumberGravity?,
    val color: PageNumberColor,
    val onClick: (position: Int) -> Unit
) : RecyclerItem {

    override fun isSameItem(item: RecyclerItem): Boolean {
        // Because identity rests only on the uri, a page moved to a new position is treated as the
        // same item.
        return item is PageImageItem && page.uri == item.page.uri
    }

    override fun getChangePayload(item: RecyclerItem): List<Any> {
        val updates = mutableListOf<PageImageItemUpdate>()

        if (item is PageImageItem) {
            if (page.uri != item.page.uri) {
                updates.add(PageImageItemUpdate.ImageUpdate)
            }
            if (page.selected != item.page.selected) {
                updates.add(PageImageItemUpdate.SelectionUpdate)
            }
            // For example, a gravity that changes from a value to null yields NumberUpdate, and
            // the holder then hides the number.
            if (gravity != item.gravity || color != item.color) {
                updates.add(PageImageItemUpdate.NumberUpdate)
            }
        }

        // The list is empty when the other item is not a PageImageItem.
        return updates
    }

    override fun areContentsTheSame(item: RecyclerItem): Boolean {
        return item is PageImageItem && this.page == item.page && gravity == item.gravity && color == item.color
    }
}
