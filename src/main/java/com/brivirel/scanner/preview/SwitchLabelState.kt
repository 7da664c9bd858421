/*
 * Posts an explicit label state when given, otherwise flips between expanded and collapsed.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.preview.ocr.TextLabelState

internal suspend fun switchLabelState(state: TextLabelState? = null, model: DocumentPreviewViewModel) {
    state?.apply {
        model.textLabelStateMutable.postValue(state)
        return
    }

    // A null current value counts as EXPANDED, so the first toggle posts COLLAPSED; any other
    // state posts nothing.
    when (model.textLabelStateLiveData.value ?: TextLabelState.EXPANDED) {
        TextLabelState.EXPANDED -> model.textLabelStateMutable.postValue(TextLabelState.COLLAPSED)
        TextLabelState.COLLAPSED -> model.textLabelStateMutable.postValue(TextLabelState.EXPANDED)
        else -> {
        }
    }
}
