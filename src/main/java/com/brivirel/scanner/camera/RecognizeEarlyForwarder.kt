/*
 * Exposes the model's onRecognizeEarly as a function value, passing both arguments through
 * unchanged.
 */
package com.brivirel.scanner.camera

class RecognizeEarlyForwarder(private val model: CameraViewModel) : (Boolean, Int?) -> Unit {
    override operator fun invoke(recognizingAllowed: Boolean, onHoldBy: Int?) {
        model.onRecognizeEarly(recognizingAllowed, onHoldBy)
    }
}
