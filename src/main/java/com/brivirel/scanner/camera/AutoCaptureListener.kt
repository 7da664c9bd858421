package com.brivirel.scanner.camera

import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsCallback

/** With auto-capture on, the bounds processor's verdicts guide the user, and a page held still is captured. */
class AutoCaptureListener(val fragment: CameraFragment) : BoundsCallback {
    override fun onBoundsSearching() = fragment.showToastMessage(R.string.scanner_notification_message_looking_document)
    override fun onBoundsLost() = fragment.showToastMessage(R.string.scanner_notification_message_looking_document)
    override fun onDocumentMissing() = fragment.showToastMessage(R.string.scanner_notification_message_looking_document)
    override fun onPutDocument() = Unit
    override fun onIdle() = Unit
    override fun onCaptureStart() = fragment.takePicture()
    override fun onHoldStill() = fragment.showToastMessage(R.string.scanner_notification_message_hold_still)
}
