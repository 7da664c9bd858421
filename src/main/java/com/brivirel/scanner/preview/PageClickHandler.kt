package com.brivirel.scanner.preview

import unnamed.DocumentPageDataItem

/**
 * Forwards page clicks unchanged to the view model it holds.
 */
private class PageClickHandler(private val model: DocumentPreviewViewModel) :
    (DocumentPageDataItem, Boolean) -> Unit {
    override fun invoke(pageDataItem: DocumentPageDataItem, clicked: Boolean) {
        model.onPageClick(pageDataItem, clicked)
    }
}
