/*
 * Receives preview frames for the Camera1 controller and passes the controller's previewBuffer,
 * with the preview width and height, to the listener.
 */
package com.brivirel.scanner.camera;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class CameraPreviewCallback implements Camera.PreviewCallback {

    public final Camera1Controller controller;

    public CameraPreviewCallback(final Camera1Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera1Controller controller = this.controller;
        final byte[] buffer = controller.previewBuffer;
        if (buffer != null) {
            final CameraListener listener = controller.listener;
            if (listener != null) {
                listener.onPreviewFrame(controller.previewWidth, controller.previewHeight, buffer);
            }
            if (camera != null) {
                // The buffer is queued again only after the listener returns, so the camera can
                // fill it with the next frame. With no buffer set, nothing is forwarded or queued.
                camera.addCallbackBuffer(buffer);
            }
        }
    }
}
