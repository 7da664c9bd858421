/*
 * Follows the size of the preview's parent layout through TextureView surface events. Surface
 * creation and resize both call onParentSizeChanged, which stores the parent's measured size in
 * the preview. When that size changes it releases an open camera and calls onCameraReady.
 * Destroying the surface zeroes the stored size, so the next available surface counts as a change.
 */
package com.brivirel.scanner.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;

/*Implementation SurfaceTextureListener for CameraPreview*/

public final class CameraPreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final CameraPreview preview;

    public CameraPreviewSurfaceListener(final CameraPreview preview) {
        this.preview = preview;
    }

    public void onParentSizeChanged() {
        ViewGroup container = (ViewGroup) this.preview.textureView.getParent();
        int previousWidth = this.preview.viewWidth;
        int previousHeight = this.preview.viewHeight;
        int newWidth = container.getMeasuredWidth();
        int newHeight = container.getMeasuredHeight();

        // The comparison is made before the stored size is overwritten. After creation or
        // destruction the stored size is 0x0, so a parent measured at, say, 1080x1920 counts as a
        // change.
        boolean sizeChanges = previousWidth != newWidth || previousHeight != newHeight;

        this.preview.viewWidth = newWidth;
        this.preview.viewHeight = newHeight;

        if (sizeChanges) {
            CameraListenerAdapter cameraListener = this.preview.sizeListener;

            if (cameraListener != null) {
                container.getMeasuredWidth();
                container.getMeasuredHeight();
                CameraView view = cameraListener.view;
                // Acts only when a camera is open: it releases the controller and the frame
                // processor, then calls onCameraReady. The casts assume a Camera1Controller inside
                // a DocumentBoundsDetectionCameraView.
                if (((Camera1Controller) view.camera).camera != null) {
                    DocumentBoundsDetectionCameraView detectionView = (DocumentBoundsDetectionCameraView) view;
                    ((Camera1Controller) detectionView.camera).release();
                    detectionView.releaseFrameProcessor();
                    view.onCameraReady();
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        onParentSizeChanged();
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        onParentSizeChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        if (this.preview.viewWidth == 0 || this.preview.viewHeight == 0) {
        }

        this.preview.viewWidth = 0;
        this.preview.viewHeight = 0;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }

}
