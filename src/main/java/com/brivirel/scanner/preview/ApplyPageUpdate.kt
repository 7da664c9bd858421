package com.brivirel.scanner.preview

import android.os.Handler
import android.os.Looper

private fun applyPageUpdate(model: DocumentPreviewViewModel, removeLastPage: Boolean) {
    model.updateDocumentWithRecognizePage(removeLastPage)
}

/**
 * Returns as soon as the update is posted and does not wait the 500 ms for it to run.
 */
private suspend inline fun scheduleApplyPageUpdate(
    model: DocumentPreviewViewModel,
    removeLastPage: Boolean
) {
    // Applies the page update on the main thread after a short delay
    Handler(Looper.getMainLooper())
        .postDelayed(
            /* r */ { applyPageUpdate(model, removeLastPage) },
            /* delayMillis */ 500L
        )
}
