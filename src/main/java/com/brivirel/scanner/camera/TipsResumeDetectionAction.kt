/*
 * Resumes the camera fragment's detection when invoked.
 */
package com.brivirel.scanner.camera

class TipsResumeDetectionAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.resumeDetection()
    }
}
