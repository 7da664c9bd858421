package com.brivirel.scanner.camera

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * The camera screen's view: the Camera1 preview with live page-edge detection. Preview frames go
 * to a FrameDetectorProcessor while detection runs; the corners it finds are kept as
 * [currentBounds] and drawn by [overlayView].
 */
class DocumentBoundsDetectionCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CameraView(context, attrs, defStyleAttr), CoroutineScope, FrameCallback {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val overlayView = DocumentBoundsView(context, attrs)

    /** Set while a capture runs; the capture path sets it with getAndSet. */
    val isCapturing = AtomicBoolean(false)

    /** The corners seen when the shutter was pressed. */
    var boundsAtCapture: FloatArray? = null

    /** The corners of the last processed frame, in preview-frame coordinates. */
    var currentBounds: FloatArray? = null

    var autoDetection = true

    private var detectMode = DetectPagesTabMode.Single
    private var detecting = false
    private var frameProcessor: FrameDetectorProcessor? = null

    init {
        addView(overlayView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Opens the camera and starts its preview. */
    fun startPreview() {
        (camera as Camera1Controller).start()
    }

    fun startDetection() {
        detecting = true
    }

    fun pauseDetection() {
        detecting = false
    }

    fun setDetectStrategy(mode: DetectPagesTabMode) {
        detectMode = mode
        frameProcessor?.detectMode = mode
    }

    fun releaseFrameProcessor() {
        frameProcessor?.release()
        frameProcessor = null
    }

    fun pause() {
        pauseDetection()
        releaseFrameProcessor()
        currentBounds = null
        overlayView.setBounds(null)
    }

    override fun onPreviewFrame(width: Int, height: Int, data: ByteArray) {
        if (!detecting) {
            return
        }
        val processor = frameProcessor
            ?: FrameDetectorProcessor(1, width, height, this, null).also { frameProcessor = it }
        processor.detectMode = detectMode
        processor.postFrame(data)
    }

    /** Restarts the camera after the preview surface changed. */
    override fun onCameraReady() {
        startPreview()
    }

    fun onPictureTaken(data: ByteArray) {
        launch {
            isCapturing.set(false)
        }
    }

    override fun onScanStarted() = Unit

    override fun onBitmapReady(bitmap: Bitmap) = Unit

    override fun onFrameProcessed(width: Int, height: Int, bounds: FloatArray?) {
        currentBounds = bounds
        overlayView.setBounds(bounds?.takeIf { it.size == 8 })
    }
}
