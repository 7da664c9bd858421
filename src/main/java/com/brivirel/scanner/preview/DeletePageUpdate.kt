/*
 * Sets the page list, then the current index, synchronously, so it must run on the main thread.
 */
package com.brivirel.scanner.preview

import unnamed.DocumentPageDataItem

private suspend fun DocumentPreviewViewModel.updatePagesAfterDelete(
    pageDataItems: List<DocumentPageDataItem>,
    index: Int
) {
    pagesLive.value = pageDataItems
    currentPageLive.value = index
}
