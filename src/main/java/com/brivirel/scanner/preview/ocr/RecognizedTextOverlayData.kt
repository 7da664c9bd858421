/*
 * Holds what a text overlay needs: the recognized text blocks, the page size they were recognized
 * at and an optional starting selection.
 */
package com.brivirel.scanner.preview.ocr

import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.preview.ocr.selection.TextSelection
import com.brivirel.scanner.utils.ImageSize

data class RecognizedTextOverlayData(
        val initialSelection: TextSelection?,
        val recognizedPageSize: ImageSize,
        val textBlocks: List<TextBlock>
) {

    /**
     * Only the selection changes; the copy shares the same block list and page size.
     */
    fun withSelection(selection: TextSelection?): RecognizedTextOverlayData =
            copy(initialSelection = selection)
}
