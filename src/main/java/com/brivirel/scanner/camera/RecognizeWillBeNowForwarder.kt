/*
 * Exposes the model's onRecognizeWillBeNow as a no-argument function value.
 */
package com.brivirel.scanner.camera

class RecognizeWillBeNowForwarder(private val model: CameraViewModel) : () -> Unit {
    override operator fun invoke() = model.onRecognizeWillBeNow()
}
