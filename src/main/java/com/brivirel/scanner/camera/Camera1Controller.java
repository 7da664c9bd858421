/*
 * Drives a device camera through the android.hardware.Camera API for a CameraPreview. start()
 * opens the back camera, picks a preview size with pickPreviewSize, sets focus and flash with
 * applyFocusMode and applyFlashMode, then starts the preview into the view's texture and reports
 * readiness to the listener. The apply methods only edit the cached cameraParameters, and the
 * caller then pushes them with setParameters. takePicture guards a single in-flight capture with
 * an atomic flag, and release stops the preview and closes the camera.
 */
package com.brivirel.scanner.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.TextureView;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class Camera1Controller extends CameraController {
    /**
     * Maps each Flash value to its Camera.Parameters flash-mode string; it is filled once in the
     * static block with five entries.
     */
    public static final EnumMap flashModeNames;
    public boolean previewing;
    /**
     * One NV21 preview frame, sized in start() as width times height times 3/2 bytes.
     */
    public byte[] previewBuffer;
    /**
     * previewWidth and previewHeight hold the size read back from the parameters after setting,
     * which is the size the camera actually uses.
     */
    public int previewWidth;
    public Camera camera;
    public int previewHeight;
    public Camera.Parameters cameraParameters;
    public boolean autoFocus = true;
    public AndroidCamera.Flash flash = AndroidCamera.Flash.OFF;
    /**
     * Stays -1 when no back-facing camera is found, which makes start() call Camera.open() without
     * an id.
     */
    public int cameraId = -1;
    public final AtomicBoolean startRequested;
    public final AtomicBoolean captureRequested;
    /**
     * Reused for every getCameraInfo call in start(); if no back camera is found it holds the info
     * of the last camera checked.
     */
    public final Camera.CameraInfo cameraInfo;
    public final AtomicBoolean focusRequested;

    public Camera1Controller(CameraPreview cameraPreview) {
        super(cameraPreview);
        this.startRequested = new AtomicBoolean(false);
        this.captureRequested = new AtomicBoolean(false);
        this.cameraInfo = new Camera.CameraInfo();
        this.focusRequested = new AtomicBoolean(false);
    }

    @Override
    public final int getDisplayRotation() {
        TextureView textureView = this.preview.textureView;
        // Rotation for setDisplayOrientation, combining the display's rotation with the lens
        // mounting kept in cameraInfo.
        return getCameraDisplayOrientation(getDisplayRotationDegrees(textureView), this.cameraInfo);
    }

    /**
     * Returns false when there is no open camera or no cached parameters, and true once a focus
     * mode is set on the parameters.
     */
    public final boolean applyFocusMode(boolean autoFocus) {
        if (this.camera == null) {
            return false;
        }
        Camera.Parameters parameters = this.cameraParameters;
        if (parameters == null) {
            return false;
        }
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (autoFocus && supportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
            return true;
        }
        // Fallback order when continuous focus is off or unsupported: fixed, then infinity, then
        // auto, and otherwise the first supported mode.
        parameters.setFocusMode(!supportedFocusModes.contains("fixed") ? !supportedFocusModes.contains("infinity") ? supportedFocusModes.contains("auto") ? "auto" : (String) kotlin.collections.CollectionsKt.first(supportedFocusModes) : "infinity" : "fixed");
        return true;
    }

    /**
     * Returns the first size in list order whose both sides fit inside the view, after swapping
     * the view sides if the camera is rotated a quarter turn. It falls back to the last size when
     * nothing fits or the texture is not available yet, and returns null for an empty list.
     */
    public final Camera.Size pickPreviewSize(List sizes) {
        Pair pair;
        Object fitting = null;
        if (sizes.isEmpty()) {
            return null;
        }
        CameraPreview cameraPreview = this.preview;
        // Before the texture exists there are no view dimensions to compare against.
        if (!cameraPreview.textureView.isAvailable()) {
            return (Camera.Size) kotlin.collections.CollectionsKt.last(sizes);
        }
        TextureView textureView = cameraPreview.textureView;
        int displayRotationDegrees = getDisplayRotationDegrees(textureView);
        // With a back camera mounted at 90 and the display at 0, the orientation is (90 + 0 + 0) %
        // 360 = 90, and 90 % 180 differs from 0, so the view's height is compared with the size's
        // width.
        if (getCameraDisplayOrientation(displayRotationDegrees, this.cameraInfo) % 180 != displayRotationDegrees % 180) {
            pair = new Pair(cameraPreview.viewHeight, cameraPreview.viewWidth);
        } else {
            pair = new Pair(cameraPreview.viewWidth, cameraPreview.viewHeight);
        }

        int maxWidth = ((Number) pair.component1()).intValue();
        int maxHeight = ((Number) pair.component2()).intValue();
        Iterator it = sizes.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Camera.Size size = (Camera.Size) next;
            // The size passes only if both sides fit. With a view of 1920x1080 and sizes [4000x3000,
            // 1920x1080], the second is chosen.
            if (maxWidth >= size.width && maxHeight >= size.height) {
                fitting = next;
                break;
            }
        }
        Camera.Size fittingSize = (Camera.Size) fitting;
        return fittingSize == null ? (Camera.Size) kotlin.collections.CollectionsKt.last(sizes) : fittingSize;
    }

    /**
     * Returns the flash actually applied, OFF when the requested mode is unsupported, or null when
     * there is no camera, no parameters or no flash support.
     */
    public final AndroidCamera.Flash applyFlashMode(AndroidCamera.Flash flash) {
        if (this.camera == null) {
            return null;
        }
        Camera.Parameters parameters = this.cameraParameters;
        if (parameters == null) {
            return null;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes == null) {
            return null;
        }
        Map map = flashModeNames;
        String modeName = (String) map.get(flash);
        if (supportedFlashModes.contains(modeName)) {
            parameters.setFlashMode(modeName);
        } else {
            flash = AndroidCamera.Flash.OFF;
            // The fallback writes the "off" string without checking that "off" is in the supported
            // list.
            parameters.setFlashMode((String) map.get(flash));
        }
        return flash;
    }

    /**
     * Opens the back camera (the first one when there is none), sets the preview size that fits
     * the view, focus and flash, and starts the preview with one callback buffer of NV21 size.
     * Errors go to the listener.
     */
    public final void start() {
        if (this.camera != null) {
            return;
        }
        // Scans the cameras in id order and keeps the first back-facing one.
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, this.cameraInfo);
            if (this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.cameraId = i;
                break;
            }
        }
        try {
            // Camera.open() without an id opens the first back-facing camera and returns null when
            // there is none, so the null is turned into an exception and reported as
            // CameraNotFoundException.
            this.camera = this.cameraId == -1 ? Camera.open() : Camera.open(this.cameraId);
            if (this.camera == null) {
                throw new RuntimeException("No camera");
            }
        } catch (RuntimeException e) {
            this.camera = null;
            if (this.listener != null) {
                this.listener.onError(new CameraNotFoundException(e));
            }
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        this.cameraParameters = parameters;
        Camera.Size size = pickPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        Camera.Size previewSize = parameters.getPreviewSize();
        this.previewWidth = previewSize.width;
        this.previewHeight = previewSize.height;
        // The focus and flash requested before opening are applied here; a null flash result keeps
        // the earlier flash choice.
        applyFocusMode(this.autoFocus);
        AndroidCamera.Flash appliedFlash = applyFlashMode(this.flash);
        if (appliedFlash != null) {
            this.flash = appliedFlash;
        }
        try {
            // Parameters are pushed before the preview starts, so the chosen preview size decides
            // the frame size that matches previewBuffer.
            this.camera.setParameters(parameters);
            this.camera.setDisplayOrientation(getDisplayRotation());
            if (this.preview.textureView.isAvailable()) {
                this.camera.setPreviewTexture(this.preview.textureView.getSurfaceTexture());
            }
            // NV21 uses 12 bits per pixel; for 1920x1080 this is 1920 * 1080 * 3 / 2 = 3,110,400
            // bytes.
            this.previewBuffer = new byte[this.previewWidth * this.previewHeight * 3 / 2];
            this.camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback(this));
            this.camera.addCallbackBuffer(this.previewBuffer);
            this.camera.startPreview();
        } catch (java.io.IOException | RuntimeException e) {
            if (this.listener != null) {
                this.listener.onError(new StartPreviewCameraException(e));
            }
            return;
        }
        // previewing turns true only after startPreview has succeeded, which takePicture relies
        // on.
        this.previewing = true;
        this.preview.configureTransform(getDisplayRotation(), this.previewWidth, this.previewHeight);
        if (this.listener != null) {
            this.listener.onCameraReady();
        }
    }

    /** Takes a picture; the JPEG bytes reach the listener through CameraPictureCallback. */
    public final boolean takePicture() {
        Camera camera = this.camera;
        // getAndSet claims the latch atomically, so a second call while a capture is pending
        // returns false; on success only the failure path below ever clears it here.
        if (camera == null || !this.previewing || this.captureRequested.getAndSet(true)) {
            return false;
        }
        try {
            camera.takePicture(null, null, null, new CameraPictureCallback(this));
        } catch (RuntimeException e) {
            // The request never reached the camera: open the latch again for the next capture.
            this.captureRequested.set(false);
            throw e;
        }
        return true;
    }

    /**
     * For a front camera the display rotation is added to the mounting angle; for a back camera
     * 180 is also added at 90 or 270. A back camera at 90 with the display at 90 gives (90 + 90 +
     * 180) % 360 = 0.
     */
    static int getCameraDisplayOrientation(int degrees, Camera.CameraInfo cameraInfo) {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (cameraInfo.orientation + degrees) % 360;
        }
        int extra = degrees != 90 && degrees != 270 ? 0 : 180;
        return (cameraInfo.orientation + degrees + extra) % 360;
    }

    static int getDisplayRotationDegrees(TextureView textureView) {
        android.view.Display display = androidx.core.view.ViewCompat.getDisplay(textureView);
        // A view that is not attached to a window has no display, and 0 is used then.
        if (display == null) {
            return 0;
        }
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Stops the preview and clears the frame callback before releasing, then always tells the
     * listener the camera is closed, even when no camera was open.
     */
    public final void release() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        }
        this.previewing = false;
        Camera releasedCamera = this.camera;
        if (releasedCamera != null) {
            releasedCamera.release();
        }
        this.camera = null;
        CameraListener cameraListener = this.listener;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    static {
        EnumMap enumMap = new EnumMap(AndroidCamera.Flash.class);
        enumMap.put(AndroidCamera.Flash.OFF, "off");
        enumMap.put(AndroidCamera.Flash.ON, "on");
        enumMap.put(AndroidCamera.Flash.TORCH, "torch");
        enumMap.put(AndroidCamera.Flash.AUTO, "auto");
        enumMap.put(AndroidCamera.Flash.RED_EYE, "red-eye");
        flashModeNames = enumMap;
    }
}
