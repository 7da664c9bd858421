/*
 * Handles a finished still capture for the Camera1 controller. It hands the picture bytes to the
 * listener, resets the capture, start and focus flags, and restarts the preview. A failed restart
 * is reported to the same listener.
 */
package com.brivirel.scanner.camera;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class CameraPictureCallback implements Camera.PictureCallback {

    public final Camera1Controller controller;

    public CameraPictureCallback(final Camera1Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        final Camera1Controller controller = this.controller;
        final CameraListener listener = controller.listener;
        if (listener != null) {
            listener.onPictureTaken(data);
        }
        controller.captureRequested.set(false);
        controller.startRequested.set(false);
        controller.focusRequested.set(true);
        final Camera cameraObject = controller.camera;
        if (cameraObject != null) {
            // The legacy Camera API stops the preview once a picture is taken, so it must be
            // started again before more preview frames can arrive.
            cameraObject.cancelAutoFocus();
            try {
                cameraObject.startPreview();
            } catch (final RuntimeException e) {
                try {
                    final StartPreviewCameraException exception = new StartPreviewCameraException(e);
                    timber.log.Timber.e(exception);
                    // The exception is thrown and caught at once. The wrapped exception is logged,
                    // passed to onError, and never leaves the callback.
                    throw exception;
                } catch (final StartPreviewCameraException ignore) {
                    CameraListener errorListener = controller.listener;
                    if (errorListener != null) {
                        errorListener.onError(ignore);
                    }
                    controller.focusRequested.set(false);
                }
            }
        }
    }
}
