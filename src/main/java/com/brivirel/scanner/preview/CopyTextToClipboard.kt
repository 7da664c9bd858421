/*
 * Builds the copy text from a selection and posts it to the clipboard LiveData.
 */
package com.brivirel.scanner.preview

import unnamed.SelectedText

private suspend fun DocumentPreviewViewModel.copyTextToClipboard(selectedText: SelectedText) {
    val text = buildCopyText(selectedText.text, selectedText.bounds, selectedText.pageId)
    clipboardLive.postValue(text)
}
