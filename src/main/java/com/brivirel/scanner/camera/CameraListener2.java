/*
 * Turns camera and document-bounds events into feedback on a CameraFragment: a toast message,
 * whether cameraView shows its corner marks, and the countdown on timerView. Every handler reaches
 * the views through the fragment's binding and checks the binding and each view for null, so while
 * they are absent only the toast call is still made. Events that lose or lack a document hide the
 * corners and stop the countdown. Hold-still events show the corners, and capture start also
 * begins a fresh countdown while detection is not running. Flash updates are copied from the
 * camera view model to the camera view, and camera errors turn auto capture off and may show an
 * alert dialog.
 */
package com.brivirel.scanner.camera;

import android.animation.ValueAnimator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.brivirel.ktandroid.app.IndexedAnimatorListener;
import com.brivirel.ktandroid.dialog.MessageDialogFragment;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsCallback;
import com.brivirel.scanner.basescanner.view.TimerView;
import com.brivirel.scanner.databinding.FragmentCameraBinding;

public final class CameraListener2 implements CameraListener, BoundsCallback, VendorViewHolder {

    /**
     * The fragment whose binding, view model and messages every handler works on; it is set once
     * in the constructor.
     */
    public final CameraFragment cameraFragment;

    public CameraListener2(CameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    /**
     * Does the same three steps with the same message as onDocumentMissing, so a change to one
     * likely belongs in the other.
     */
    @Override
    public void onPutDocument() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_put_document);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(false);
        }
        if (cameraFragment.binding != null) {
            if(cameraFragment.binding.timerView != null)  cameraFragment.binding.timerView.stopAnimation();
        }
    }

    @Override
    public void onCaptureStart() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_hold_still_capturing);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(true);

        }

        // The countdown starts only when detection is not running; otherwise capture start just
        // shows the message and the corners.
        if (!cameraFragment.isDetectionRunning()) {
            FragmentCameraBinding binding = cameraFragment.binding;
            if (binding != null) {
                TimerView timerView = binding.timerView;
                if (timerView != null) {
                    // Any countdown in progress is stopped before a new animator is built and
                    // stored in timerView.animator.
                    timerView.stopAnimation();
                    // Counts down from 3 to 0, 600 ms per step
                    ValueAnimator animator = ValueAnimator.ofFloat(3, 0.0F);
                    animator.setInterpolator(timerView.interpolator);
                    // Three steps of 600 ms give 1800 ms for the whole run from 3.0 down to 0.0.
                    animator.setDuration(600L * 3);
                    animator.addUpdateListener(new com.airbnb.lottie.n_2(timerView, 1));
                    animator.addListener(new IndexedAnimatorListener(timerView, 1));
                    // The tint is set from the timer_fab color list each time a countdown starts.
                    timerView.setBackgroundTintList(ContextCompat.getColorStateList(timerView.getContext(),
                            com.brivirel.scanner.basescanner.R.color.timer_fab));
                    timerView.animator = animator;
                    animator.start();
                }
            }
        }
    }



    /**
     * Same steps and message as onBoundsSearching: a looking-for-document prompt, corners hidden,
     * countdown stopped.
     */
    @Override
    public void onBoundsLost() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_looking_document);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(false);
        }
        if (cameraFragment.binding != null) {
            if(cameraFragment.binding.timerView != null)  cameraFragment.binding.timerView.stopAnimation();
        }
    }

    @Override
    public void onRawFrame(int width, int height, byte[] bytes) {
        // not used
    }

    /**
     * Applies the view model's flash mode to the camera view, using AUTO when the mode is null;
     * nothing happens while the binding or camera view is null.
     */
    @Override
    public void onFlashModeUpdated() {
        CameraFragment cameraFragment = this.cameraFragment;
        CameraView cameraView = cameraFragment.binding == null ? null : cameraFragment.binding.cameraView;
        if (cameraView != null) {
            AndroidCamera.Flash flash = (AndroidCamera.Flash) cameraFragment.getCameraViewModel().flashMode.try_();
            if (flash == null) flash = AndroidCamera.Flash.AUTO;
            cameraView.setFlash(flash);
        }
    }

    @Override
    public void onDocumentMissing() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_put_document);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(false);
        }
        if (cameraFragment.binding != null) {
            if(cameraFragment.binding.timerView != null)  cameraFragment.binding.timerView.stopAnimation();
        }
    }

    @Override
    public void onBoundsSearching() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_looking_document);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(false);
        }
        if (cameraFragment.binding != null) {
            if(cameraFragment.binding.timerView != null)  cameraFragment.binding.timerView.stopAnimation();
        }
    }

    @Override
    public void onPictureTaken(byte[] data) {
        // not used
    }

    @Override
    public void onIdle() {
        // not used
    }

    /**
     * Unlike onCaptureStart, this shows the corners but stops the countdown instead of starting
     * one.
     */
    @Override
    public void onHoldStill() {
        CameraFragment cameraFragment = this.cameraFragment;
        cameraFragment.showToastMessage(R.string.scanner_notification_message_hold_still_capturing);
        if (cameraFragment.binding != null
                && cameraFragment.binding.cameraView != null) {
            cameraFragment.binding.cameraView.setShowCorner(true);

        }
        if (cameraFragment.binding != null) {
            if(cameraFragment.binding.timerView != null)  cameraFragment.binding.timerView.stopAnimation();
        }
    }




    /**
     * Logs the error and prints its stack trace, then turns auto capture off before any dialog, so
     * capture stays off even when no dialog is shown.
     */
    @Override
    public void onCameraError(CameraException e) {
        timber.log.c_2.do_.super_("Camera error");
        if (timber.log.c_2.try_() > 0) timber.log.c_2.if_(e.toString());
        e.printStackTrace();
        CameraFragment cameraFragment = this.cameraFragment;
        {
            cameraFragment.getCameraViewModel().setAutoCaptureEnabled(false);
            FragmentManager childFragmentManager = cameraFragment.getChildFragmentManager();
            // When this check on the child fragment manager returns true, no dialog is shown and
            // the handler ends.
            if (childFragmentManager.b()) return;
            MessageDialogFragment dialogFragment = com.google.firebase.perf.logging.b.static_(CameraFragment$CameraListener$onCameraError$1$1.INSTANCE);
            dialogFragment.listener = new com.google.common.reflect.q_2();
            dialogFragment.show(childFragmentManager, "cameraErrorAlertDialog");
        }
    }
}
