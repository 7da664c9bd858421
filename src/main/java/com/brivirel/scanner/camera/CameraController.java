/*
 * Base class for camera backends, holding the view's preview and the listener for camera events;
 * subclasses supply the display rotation.
 */
package com.brivirel.scanner.camera;

public abstract class CameraController {
    public CameraListener listener;
    public final CameraPreview preview;

    public CameraController(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    public abstract int getDisplayRotation();
}
