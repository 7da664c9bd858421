/*
 * Passes the recognition progress, the recognized text and its text block bounds straight to the
 * camera model's onRecognizeProgress, suspending along with it.
 */
package com.brivirel.scanner.camera

import unnamed.RecognizedTextBlock

class ProgressForwarder(private val model: CameraViewModel) {
    suspend fun forwardRecognizeProgress(progress: Int, total: Int, text: String, bounds: List<RecognizedTextBlock>) {
        model.onRecognizeProgress(progress, total, text, bounds)
    }
}
