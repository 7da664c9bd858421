/*
 * Exposes the model's onRecognizeError as a no-argument function value.
 */
package com.brivirel.scanner.camera

class RecognizeErrorForwarder(private val model: CameraViewModel) : () -> Unit {
    override operator fun invoke() = model.onRecognizeError()
}
