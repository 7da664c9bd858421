package com.brivirel.scanner.camera

import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import com.brivirel.ktandroid.app.MultiActionAnimatorListener
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.ColorResources
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsCallback

/**
 * With auto-capture on, the bounds processor's verdicts guide the user. A page held still long enough starts the
 * shutter's countdown (3 to 0, 600 ms a step), whose end takes the picture through the shutter's timer listener; any
 * other verdict stops the countdown.
 */
class AutoCaptureListener(val fragment: CameraFragment) : BoundsCallback {

    private fun guide(messageRes: Int) {
        fragment.showToastMessage(messageRes)
        fragment.binding?.takePictureView?.stopAnimation()
    }

    override fun onBoundsSearching() = guide(R.string.scanner_notification_message_looking_document)
    override fun onBoundsLost() = guide(R.string.scanner_notification_message_looking_document)
    override fun onDocumentMissing() = guide(R.string.scanner_notification_message_put_document)
    override fun onPutDocument() = guide(R.string.scanner_notification_message_put_document)
    override fun onIdle() = Unit
    override fun onHoldStill() = guide(R.string.scanner_notification_message_hold_still_capturing)

    override fun onCaptureStart() {
        fragment.showToastMessage(R.string.scanner_notification_message_hold_still_capturing)
        // No countdown while a capture is already running.
        if (fragment.isDetectionRunning()) return
        val timerView = fragment.binding?.takePictureView ?: return
        // Only one countdown runs at a time.
        timerView.stopAnimation()
        val animator = ValueAnimator.ofFloat(3f, 0f)
        animator.interpolator = timerView.interpolator
        animator.duration = 600L * 3
        animator.addUpdateListener { timerView.invalidate() }
        // The shutter's countdown listener (kind 1): its end takes the picture; a stopped countdown takes none.
        animator.addListener(MultiActionAnimatorListener(timerView, 1))
        // The running countdown's tint; the listener puts back static_timer_fab on its end or cancel.
        timerView.backgroundTintList = ContextCompat.getColorStateList(timerView.context, ColorResources.timer_fab)
        timerView.animator = animator
        animator.start()
    }
}
