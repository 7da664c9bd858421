/*
 * Implements TextRecognizerProgress by passing the view model and all four progress arguments
 * unchanged to textRecognizerProgress.
 */
package com.brivirel.scanner.preview

import unnamed.ProcessingPage

internal class TextRecognizerProgressReference(private val model: DocumentPreviewViewModel) :
    TextRecognizerProgress {
    override suspend fun recognizeProgress(
        progressId: Int,
        maxProgress: Int,
        message: String,
        processingPages: List<ProcessingPage>
    ) {
        textRecognizerProgress(model, progressId, maxProgress, message, processingPages)
    }
}
