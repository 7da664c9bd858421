/*
 * Adapts a two-argument page click callback so that the page item and clicked flag pass to
 * onPageClick.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.preview.adapter.DocumentPageDataItem

private class PageClickHandler(private val model: DocumentPreviewViewModel) :
    (DocumentPageDataItem, Boolean) -> Unit {
    override fun invoke(pageDataItem: DocumentPageDataItem, clicked: Boolean) {
        model.onPageClick(pageDataItem, clicked)
    }
}
