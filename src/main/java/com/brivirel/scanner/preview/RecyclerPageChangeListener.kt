/*
 * Runs on each page change: it records the position, enables page actions only if a next page
 * exists, and then either hides the text panel when OCR recognition applies to a text document or
 * signals that the last page was reached.
 */
package com.brivirel.scanner.preview

import timber.log.c_2

class RecyclerPageChangeListener(private val fragment: DocumentPreviewFragment) :
    Function2<Int, Int, Unit> {
    override fun invoke(position: Int, count: Int) {
        fragment.updateCurrentPage(position)
        // Positions are zero-based: with count 5, position 4 is the last page.
        val isLastPage = position + 1 == count
        val hasNextPage = !isLastPage
        fragment.setPageActionsEnabled(hasNextPage)
        if (c_2.try_() > 0) {
            c_2.if_("Recognize: onSetCurrentPage $position")
        }
        fragment.updatePageState(position, hasNextPage)
        if (!isLastPage) {
            val viewModel = fragment.viewModel
            if (viewModel.ocrAvailable &&
                (viewModel.settings.isAutoRecognitionEnabled() || viewModel.recognitionRequested) &&
                viewModel.docState == DocState.TEXT
            ) {
                viewModel.textPanelVisible.post(false)
            }
        } else {
            fragment.onLastPageReached()
        }
    }
}
