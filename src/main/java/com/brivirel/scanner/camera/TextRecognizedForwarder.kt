/*
 * Exposes the model's onTextRecognized as a function value that returns its Job.
 */
package com.brivirel.scanner.camera

import kotlinx.coroutines.Job

class TextRecognizedForwarder(private val model: CameraViewModel) : () -> Job {
    override operator fun invoke() = model.onTextRecognized()
}
