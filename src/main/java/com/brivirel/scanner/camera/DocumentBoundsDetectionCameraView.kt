package com.brivirel.scanner.camera

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsProcessor
import com.brivirel.scanner.camera.barcode.BarcodeScannerProcessor
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * The camera screen's view: the Camera1 preview with live page-edge detection. Preview frames go
 * to a FrameDetectorProcessor while detection runs; the corners it finds are kept as
 * [currentBounds] and drawn by [overlayView]. In QR-code mode the frames go to the barcode reader
 * instead, which reports to the barcode listener.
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
    private var barcodeListener: BarcodeScannerProcessor.Callback? = null
    private var barcodeProcessor: BarcodeScannerProcessor? = null
    private var boundsListener: BoundsProcessor? = null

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

    /** The processor that judges each frame's page bounds (size, stillness) for auto-capture. */
    fun setDocumentBoundsListener(listener: BoundsProcessor?) {
        boundsListener = listener
    }

    private var pageListener: ((List<ImageSource>) -> Unit)? = null

    /** Receives each taken picture as a page to save, in the scan mode it was taken in. */
    fun setDocumentPageListener(listener: (List<ImageSource>) -> Unit) {
        pageListener = listener
    }

    fun setBarcodeListener(listener: BarcodeScannerProcessor.Callback) {
        barcodeListener = listener
    }

    fun releaseFrameProcessor() {
        frameProcessor?.release()
        frameProcessor = null
    }

    fun pause() {
        pauseDetection()
        releaseFrameProcessor()
        barcodeProcessor?.close()
        barcodeProcessor = null
        currentBounds = null
        overlayView.setBounds(null)
    }

    override fun onPreviewFrame(width: Int, height: Int, data: ByteArray) {
        if (!detecting) {
            return
        }
        if (detectMode == DetectPagesTabMode.QRCode) {
            postBarcodeFrame(width, height, data)
            return
        }
        val processor = frameProcessor
            ?: FrameDetectorProcessor(1, width, height, this, null).also { frameProcessor = it }
        processor.detectMode = detectMode
        processor.postFrame(data)
    }

    private fun postBarcodeFrame(width: Int, height: Int, data: ByteArray) {
        val processor = barcodeProcessor
            ?: BarcodeScannerProcessor(barcodeListener).also { barcodeProcessor = it }
        val yuv = Mat(height + height / 2, width, CvType.CV_8UC1)
        yuv.put(0, 0, data)
        val rgba = Mat()
        Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21)
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(rgba, frame, false)
        yuv.release()
        rgba.release()
        processor.postImage(InputImage.fromBitmap(frame, 0))
    }

    /** Restarts the camera after the preview surface changed. */
    override fun onCameraReady() {
        startPreview()
    }

    fun onPictureTaken(data: ByteArray) {
        launch {
            isCapturing.set(false)
            pageListener?.invoke(listOf(ImageSource(data, false, detectMode)))
        }
    }

    override fun onScanStarted() = Unit

    override fun onBitmapReady(bitmap: Bitmap) = Unit

    override fun onFrameProcessed(width: Int, height: Int, bounds: FloatArray?) {
        currentBounds = bounds
        overlayView.setBounds(bounds?.takeIf { it.size == 8 })
        if (detecting) {
            boundsListener?.process(width, height, bounds?.takeIf { it.size >= 8 })
        }
    }
}
