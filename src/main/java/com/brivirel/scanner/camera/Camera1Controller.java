package com.brivirel.scanner.camera;

import android.hardware.Camera;
import android.view.TextureView;

import app.callbacks.ConsentEncoder;
import app.consent.viewholder.ItemComparator;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

/**
 * Camera API 1 backend. Parameter edits go to cameraParameters and take effect only when passed to
 * camera.setParameters.
 */
public final class Camera1Controller extends CameraController {
    public static final EnumMap flashModeNames;
    public boolean previewing;
    public byte[] previewBuffer;
    public int previewWidth;
    public Camera camera;
    public int previewHeight;
    public Camera.Parameters cameraParameters;
    public boolean autoFocus = true;
    public AndroidCamera$Flash flash = AndroidCamera$Flash.OFF;
    /**
     * -1 is not a valid Camera id, so it marks that no id has been chosen yet.
     */
    public int cameraId = -1;
    public final AtomicBoolean startRequested;
    public final AtomicBoolean captureRequested;
    public final Camera.CameraInfo cameraInfo;
    public final ConsentEncoder displayHelper;
    public final ItemComparator sensorHelper;
    public final AtomicBoolean focusRequested;

    public Camera1Controller(CameraPreview cameraPreview) {
        super(cameraPreview);
        this.startRequested = new AtomicBoolean(false);
        this.captureRequested = new AtomicBoolean(false);
        this.cameraInfo = new Camera.CameraInfo();
        this.displayHelper = new app.callbacks.ConsentEncoder(21);
        this.sensorHelper = new app.consent.viewholder.ItemComparator(6);
        this.focusRequested = new AtomicBoolean(false);
    }

    @Override
    public final int getDisplayRotation() {
        TextureView textureView = this.preview.textureView;
        this.displayHelper.getClass();
        return app.callbacks.ConsentEncoder.getCameraDisplayOrientation(app.callbacks.ConsentEncoder.getDisplayRotationDegrees(textureView), this.cameraInfo);
    }

    /**
     * Changes cameraParameters only. Returns false when no camera or parameters exist; true means
     * the caller must still apply the parameters.
     */
    public final boolean applyFocusMode(boolean autoFocus2) {
        if (this.camera == null) {
            return false;
        }
        Camera.Parameters parameters = this.cameraParameters;
        if (parameters == null) {
            return false;
        }
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (autoFocus2 && supportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
            return true;
        }
        // Fallback order when continuous focus is off or unsupported: fixed, then infinity, then
        // auto, then an entry taken from the supported list.
        parameters.setFocusMode(!supportedFocusModes.contains("fixed") ? !supportedFocusModes.contains("infinity") ? supportedFocusModes.contains("auto") ? "auto" : (String) kotlin.collections.x.l0(supportedFocusModes) : "infinity" : "fixed");
        return true;
    }

    /**
     * Returns null for an empty list. The result depends on list order: it is the first size not
     * larger than the view in both dimensions.
     */
    public final Camera.Size pickPreviewSize(List sizes) {
        Pair pair;
        Object obj = null;
        if (sizes.isEmpty()) {
            return null;
        }
        CameraPreview cameraPreview = this.preview;
        if (!cameraPreview.textureView.isAvailable()) {
            // Before the texture is available the view size is unknown, so a size from the list is
            // used without matching.
            return (Camera.Size) kotlin.collections.x.s0(sizes);
        }
        TextureView textureView = cameraPreview.textureView;
        this.displayHelper.getClass();
        int displayRotationDegrees = app.callbacks.ConsentEncoder.getDisplayRotationDegrees(textureView);
        // When camera orientation and display rotation differ by 90 degrees, view width and height
        // are swapped. Display 0 with camera 90 compares sizes against (viewHeight, viewWidth).
        if (app.callbacks.ConsentEncoder.getCameraDisplayOrientation(displayRotationDegrees, this.cameraInfo) % 180 != displayRotationDegrees % 180) {
            pair = new Pair(cameraPreview.viewHeight, cameraPreview.viewWidth);
        } else {
            pair = new Pair(cameraPreview.viewWidth, cameraPreview.viewHeight);
        }

        int intValue = ((Number) pair.component1()).intValue();
        int intValue2 = ((Number) pair.component2()).intValue();
        Iterator it = sizes.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Camera.Size size = (Camera.Size) next;
            // The size passes if either side fits. With a view of 1920x1080 and sizes [4000x3000,
            // 1920x1080], the second is chosen.
            if (intValue >= size.width || intValue2 >= size.height) {
                obj = next;
                break;
            }
        }
        Camera.Size size2 = (Camera.Size) obj;
        return size2 == null ? (Camera.Size) kotlin.collections.x.s0(sizes) : size2;
    }

    /**
     * Returns null when there is no camera, no parameters, or no flash support. Otherwise it
     * returns the mode actually set, so callers store that mode rather than the requested one.
     */
    public final AndroidCamera$Flash applyFlashMode(AndroidCamera$Flash flash2) {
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
        String str = (String) map.get(flash2);
        if (supportedFlashModes.contains(str)) {
            parameters.setFlashMode(str);
        } else {
            // An unsupported request falls back to OFF, and "off" is set without checking the
            // supported list.
            flash2 = AndroidCamera$Flash.OFF;
            parameters.setFlashMode((String) map.get(flash2));
        }
        return flash2;
    }

    /**
     * Preview is stopped and the callback cleared before release, because the Camera object must
     * not be used after release. With no camera open it still resets state and notifies the
     * listener.
     */
    public final void release() {
        Camera camera2 = this.camera;
        if (camera2 != null) {
            camera2.stopPreview();
            camera2.setPreviewCallback(null);
        }
        this.previewing = false;
        Camera camera3 = this.camera;
        if (camera3 != null) {
            camera3.release();
        }
        this.camera = null;
        CameraListener cameraListener = this.listener;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    static {
        // These strings are the Camera.Parameters flash mode values; a constant missing here maps
        // to null in applyFlashMode.
        EnumMap enumMap = new EnumMap(AndroidCamera$Flash.class);
        enumMap.put(AndroidCamera$Flash.OFF, "off");
        enumMap.put(AndroidCamera$Flash.ON, "on");
        enumMap.put(AndroidCamera$Flash.TORCH, "torch");
        enumMap.put(AndroidCamera$Flash.AUTO, "auto");
        enumMap.put(AndroidCamera$Flash.RED_EYE, "red-eye");
        flashModeNames = enumMap;
    }
}
