/*
 * Ends a suspended text-recognition wait when the task fails, either with an empty result or by
 * rethrowing, depending on the exception type.
 */
package com.brivirel.scanner.preview.ocr.recognizing

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.common.MlKitException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.mlkit.vision.text.Text.TextBlock
import timber.log.Timber

internal class FailureHandler(private val continuation: Continuation<List<TextBlock>>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is MlKitException) {
            Timber.w(exception)
            // ML Kit errors count as no text found, so the run moves on with zero blocks for this
            // page.
            continuation.resume(emptyList())
        } else {
            Timber.e(exception)
            continuation.resumeWithException(exception)
        }
    }
}
