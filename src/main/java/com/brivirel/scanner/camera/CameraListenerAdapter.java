/*
 * Passes camera and preview events from the controller to a CameraView and on to that view's own
 * listener. The view registers one instance as the controller's listener and another as the
 * preview's size listener. onCameraReady also runs a layout pass the view postponed, and
 * onPictureTaken requires the view to be a DocumentBoundsDetectionCameraView.
 */
package com.brivirel.scanner.camera;

public final class CameraListenerAdapter implements CameraListener {
    public final CameraView view;

    public CameraListenerAdapter(CameraView cameraView) {
        this.view = cameraView;
    }

    @Override // com.brivirel.scanner.camera.CameraListener
    public void onCameraClosed() {
        // The view's listener may not be set yet, and then the event is dropped.
        CameraListener cameraListener = this.view.cameraListener;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    @Override // com.brivirel.scanner.camera.CameraListener
    public void onPreviewFrame(int width, int height, byte[] data) {
        // Frames go to the view itself, not to its outer listener.
        this.view.onPreviewFrame(width, height, data);
    }

    @Override // com.brivirel.scanner.camera.CameraListener
    public void onCameraReady() {
        CameraView cameraView = this.view;
        // needsLayout is set by CameraView.onMeasure when it ran before the preview size was
        // known, and the layout request lets it measure again with the real size.
        if (cameraView.needsLayout) {
            cameraView.needsLayout = false;
            cameraView.requestLayout();
        }
        CameraListener cameraListener = cameraView.cameraListener;
        if (cameraListener != null) {
            cameraListener.onCameraReady();
        }
    }

    @Override // com.brivirel.scanner.camera.CameraListener
    public void onPictureTaken(byte[] data) {
        // Any other CameraView subclass makes this cast throw ClassCastException.
        DocumentBoundsDetectionCameraView documentBoundsDetectionCameraView = (DocumentBoundsDetectionCameraView) this.view;
        CameraListener cameraListener = documentBoundsDetectionCameraView.cameraListener;
        if (cameraListener != null) {
            cameraListener.onPictureTaken(data);
        }
        // The outer listener receives the bytes first, and the same array is then handed to
        // DocumentBoundsDetectionCameraView.onPictureTaken.
        documentBoundsDetectionCameraView.onPictureTaken(data);
    }

    @Override // com.brivirel.scanner.camera.CameraListener
    public void onError(CameraException cameraException) {
        CameraListener cameraListener = this.view.cameraListener;
        if (cameraListener != null) {
            cameraListener.onError(cameraException);
        }
    }
}
