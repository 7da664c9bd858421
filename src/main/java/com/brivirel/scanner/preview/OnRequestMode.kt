/*
 * Switches the preview mode. Edit collapses the text label and logs an edit event. Any other mode
 * logs the secured state and enables text selection when pages exist. The mode is posted to
 * observers last.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.preview.ocr.TextLabelState
import unnamed.EditModeEvent
import unnamed.EventLogger
import unnamed.SecuredStateEvent

private suspend fun DocumentPreviewViewModel.onRequestMode(mode: DocPreviewState) {
    when (mode) {
        DocPreviewState.EDIT -> {
            // Collapse the text label when entering Edit mode
            setTextLabelState(TextLabelState.COLLAPSED)
            EventLogger.logEvent(EditModeEvent())
        }
        else -> {
            // A missing document counts as not secured.
            EventLogger.logEvent(SecuredStateEvent(documentLive.value?.isSecured == true))
            if (pageIds.isNotEmpty()) {
                setTextSelectionMode(true)
            }
        }
    }
    modeLive.postValue(mode)
}
