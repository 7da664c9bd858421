/*
 * A FrameLayout that hosts a camera preview and passes CameraControl calls through to a
 * DeviceCamera, which it builds around that preview. Captured pictures and preview frames reach
 * the optional CameraListener. The preview child is scaled to cover the whole view, keeping its
 * aspect ratio, and then centred. Any part that overflows extends past the view's bounds. A
 * preview change restarts an opened camera so that the size is applied again.
 */
package com.brivirel.scanner.camera

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.CameraControl
import unnamed.CameraImpl
import unnamed.CameraListener
import unnamed.CameraPreview
import unnamed.CameraViewCallback
import unnamed.DeviceCamera
import unnamed.Flash
import unnamed.PreviewListener

open class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CameraControl {

    internal var cameraPreview: CameraPreview
    internal var camera: CameraImpl

    @JvmField
    var cameraListener: CameraListener? = null

    /**
     * Set when measuring happens before the camera has a preview size; nothing in this class
     * clears it.
     */
    @JvmField
    var pendingLayout: Boolean = false

    override var autoFocus: Boolean
        get() = camera.autoFocus
        set(autoFocus) {
            camera.autoFocus = autoFocus
        }

    override var flash: Flash
        get() = camera.flash
        set(flash) {
            camera.flash = flash
        }

    override val previewWidth get() = camera.previewWidth

    override val previewHeight get() = camera.previewHeight

    /**
     * The preview must exist before the camera because DeviceCamera is constructed around it.
     */
    init {
        cameraPreview = CameraPreview(context)
        addView(cameraPreview.view)
        cameraPreview.listener = PreviewReadyListener(this)
        camera = DeviceCamera(cameraPreview)
        camera.listener = CameraViewCallback(this)
    }

    open fun setCameraListener(cameraListener: CameraListener) {
        this.cameraListener = cameraListener
    }

    /**
     * Nothing happens when no listener is set.
     */
    open fun dispatchPictureTaken(bs: ByteArray) {
        if (cameraListener != null) {
            cameraListener!!.onPictureTaken(bs)
        }
    }

    open fun dispatchFrame(data: ByteArray, width: Int, height: Int) {
        if (cameraListener != null) {
            cameraListener!!.onFrame(data, width, height)
        }
    }

    protected open fun updatePreviewSize() {
        cameraPreview.setPreviewSize(
            camera.displayOrientation(),
            camera.previewWidth,
            camera.previewHeight
        )
    }

    override fun start() {
        camera.start()
        // Runs after start because the preview size is only known once the camera is running.
        updatePreviewSize()
    }

    override fun stop() {
        camera.stop()
    }

    override fun takePicture(): Boolean {
        return camera.takePicture()
    }

    final override fun isCameraOpened(): Boolean {
        return camera.isCameraOpened()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode()) {
            return
        }
        if (!camera.isCameraOpened() || camera.previewWidth == 0 || camera.previewHeight == 0) {
            pendingLayout = true
            return
        }// The camera is not ready, we'll do this later

        val width: Int
        val height: Int
        val resources = getContext().getResources()
        // The preview's sides are ordered to match the screen; for example, a 1920x1080 preview
        // becomes 1080 wide and 1920 high in portrait.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = Math.min(camera.previewWidth, camera.previewHeight)
            height = Math.max(camera.previewWidth, camera.previewHeight)
        } else {
            width = Math.max(camera.previewWidth, camera.previewHeight)
            height = Math.min(camera.previewWidth, camera.previewHeight)
        }
        val widthRatio = measuredWidth.toFloat() / width.toFloat()
        val heightRatio = measuredHeight.toFloat() / height.toFloat()
        // The larger ratio makes the preview cover the view; for example, in a 1000x1000 view a
        // 800x600 preview gives ratios 1.25 and 1.667, so it is measured at 1333x1000.
        val scale = Math.max(widthRatio, heightRatio)
        cameraPreview.view.measure(
            View.MeasureSpec.makeMeasureSpec((width * scale).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((height * scale).toInt(), View.MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val widthDiff = measuredWidth - cameraPreview.view.measuredWidth
        // A preview larger than the view gives a negative offset; for example, (1000 - 1333) / 2
        // truncates to -166, which centres the overflow.
        val childLeft = widthDiff / 2
        val heightDiff = measuredHeight - cameraPreview.view.measuredHeight
        val childTop = heightDiff / 2
        cameraPreview.view.layout(
            childLeft,
            childTop,
            childLeft + cameraPreview.view.measuredWidth,
            childTop + cameraPreview.view.measuredHeight
        )
    }

    class PreviewReadyListener internal constructor(private val view: CameraView) : PreviewListener {

        // Restarts an opened camera so that it picks up the changed preview
        override fun onPreviewChanged() {
            // Stopping and starting again also re-runs updatePreviewSize; a closed camera is left
            // alone.
            if (view.camera.isCameraOpened()) {
                view.stop()
                view.start()
            }
        }
    }
}
