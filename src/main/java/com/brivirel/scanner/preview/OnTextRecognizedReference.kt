/*
 * Implements OnTextRecognized by delegating to the view model and returning its Job unchanged.
 */
package com.brivirel.scanner.preview

import kotlinx.coroutines.Job

internal class OnTextRecognizedReference(private val model: DocumentPreviewViewModel) : OnTextRecognized {
    override fun onTextRecognized(): Job = model.onTextRecognized()
}
