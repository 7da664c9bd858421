/*
 * A layout that shows the camera preview and exposes camera settings to subclasses and callers.
 * The constructor adds the preview's TextureView as a child, creates a Camera1Controller and links
 * both to CameraListenerAdapter instances, which send events back to this view. onMeasure scales
 * the texture so the preview covers the whole view, and onLayout centers it, cropping any overflow
 * evenly on both sides. The getters and setters cast the controller to Camera1Controller, so a
 * different controller set through setCamera$camera_release makes them throw.
 */
package com.brivirel.scanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;

public abstract class CameraView extends FrameLayout {
    public CameraListener cameraListener;
    public boolean needsLayout;
    public final CameraPreview cameraPreview;
    public CameraController camera;

    public CameraView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        CameraPreview cameraPreview = new CameraPreview(context);
        this.cameraPreview = cameraPreview;
        // The texture is added as a child before any controller exists, so the preview surface is
        // part of the view from the start.
        addView(cameraPreview.textureView);
        this.cameraPreview.sizeListener = new CameraListenerAdapter(this);
        Camera1Controller camera1Controller = new Camera1Controller(this.cameraPreview);
        this.camera = camera1Controller;
        camera1Controller.listener = new CameraListenerAdapter(this);
    }

    public boolean getAutoFocus() {
        return ((Camera1Controller) this.camera).autoFocus;
    }

    @NotNull
    public AndroidCamera.Flash getFlash() {
        return ((Camera1Controller) this.camera).flash;
    }

    public int getPreviewHeight() {
        return ((Camera1Controller) this.camera).previewHeight;
    }

    public int getPreviewWidth() {
        return ((Camera1Controller) this.camera).previewWidth;
    }

    @Override // android.widget.FrameLayout, android.view.ViewGroup, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredWidth = getMeasuredWidth();
        CameraPreview preview = this.cameraPreview;
        // When the scaled texture is larger than this view the offsets turn negative, so the
        // overflow is cut off equally on both sides.
        int childLeft = (measuredWidth - preview.textureView.getMeasuredWidth()) / 2;
        int childTop = (getMeasuredHeight() - preview.textureView.getMeasuredHeight()) / 2;
        View view = preview.textureView;
        view.layout(childLeft, childTop, view.getMeasuredWidth() + childLeft, preview.textureView.getMeasuredHeight() + childTop);
    }

    @Override // android.widget.FrameLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            return;
        }
        CameraController cameraController = this.camera;
        // With no open camera or a zero preview size the texture keeps the default measurement,
        // and needsLayout is set so onCameraReady requests another pass.
        if (((Camera1Controller) cameraController).camera != null) {
            Camera1Controller camera1Controller = (Camera1Controller) cameraController;
            if (camera1Controller.previewWidth != 0 && camera1Controller.previewHeight != 0) {
                int width;
                int height;
                // In portrait the shorter preview side becomes the width.
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Camera1Controller controller = (Camera1Controller) this.camera;
                    width = Math.min(controller.previewWidth, controller.previewHeight);
                    Camera1Controller controller2 = (Camera1Controller) this.camera;
                    height = Math.max(controller2.previewWidth, controller2.previewHeight);
                } else {
                    Camera1Controller controller = (Camera1Controller) this.camera;
                    width = Math.max(controller.previewWidth, controller.previewHeight);
                    Camera1Controller controller2 = (Camera1Controller) this.camera;
                    height = Math.min(controller2.previewWidth, controller2.previewHeight);
                }
                float widthF = width;
                float heightF = height;
                // scale the preview so that it covers the whole view
                float scale = Math.max(getMeasuredWidth() / widthF, getMeasuredHeight() / heightF);
                // MeasureSpec.EXACTLY forces the texture to the scaled size even beyond the
                // parent's bounds.
                this.cameraPreview.textureView.measure(View.MeasureSpec.makeMeasureSpec((int) (widthF * scale), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (heightF * scale), View.MeasureSpec.EXACTLY));
                return;
            }
        }
        this.needsLayout = true;
    }

    public void setAutoFocus(boolean autoFocus) {
        Camera1Controller camera1Controller = (Camera1Controller) this.camera;
        // When the camera is not open the choice is only stored, and start() applies it later.
        if (camera1Controller.applyFocusMode(autoFocus)) {
            Camera androidCamera = camera1Controller.camera;
            if (androidCamera != null) {
                androidCamera.setParameters(camera1Controller.cameraParameters);
            }
        }
        camera1Controller.autoFocus = autoFocus;
    }

    public void setFlash(@NotNull AndroidCamera.Flash flash) {
        Camera1Controller camera1Controller = (Camera1Controller) this.camera;
        // applyFlashMode returns null when no camera is open, so a flash chosen before start() is
        // not stored in the controller.
        if (camera1Controller.flash != flash) {
            AndroidCamera.Flash applyFlashMode = camera1Controller.applyFlashMode(flash);
            // The parameters are pushed only if the applied mode differs from the current one, for
            // example when an unsupported mode falls back to an OFF that is already active.
            if (applyFlashMode != null && applyFlashMode != camera1Controller.flash) {
                camera1Controller.flash = applyFlashMode;
                Camera androidCamera = camera1Controller.camera;
                if (androidCamera != null) {
                    androidCamera.setParameters(camera1Controller.cameraParameters);
                }
            }
        }
    }

    public abstract void onPreviewFrame(int width, int height, byte[] data);

    @NotNull
    public final CameraController getCamera$camera_release() {
        return this.camera;
    }

    @NotNull
    public final CameraPreview getCameraPreview$camera_release() {
        return this.cameraPreview;
    }

    public abstract void onCameraReady();

    public final void setCamera$camera_release(@NotNull CameraController cameraController) {
        this.camera = cameraController;
    }

    public void setCameraListener(@NotNull CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }
}
