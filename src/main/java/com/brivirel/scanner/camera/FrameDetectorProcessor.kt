package com.brivirel.scanner.camera

import android.graphics.Bitmap
import app.support.FrameBuffers
import com.brivirel.scanner.detector.bounds.LinesContourDocumentBoundsDetector
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.stabilizer.Stabilizer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Processes preview frames one at a time through an actor, detects page corners, smooths them, and
 * reports results on the main thread.
 */
class FrameDetectorProcessor(
    bufferCount: Int,
    private val width: Int,
    private val height: Int,
    private var frameCallback: FrameCallback?,
    private var bitmapCallback: FrameCallback?
) : CoroutineScope {

    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job
    private val boundsDetector = LinesContourDocumentBoundsDetector()
    private val stabilizer = Stabilizer()
    private val started = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val busy = AtomicBoolean(false)
    private val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    private val frameBuffers = FrameBuffers(
        bufferCount,
        Mat(height + height / 2, width, CvType.CV_8UC1)
    )
    private var buffer = ByteArray(0)
    var detectMode: DetectPagesTabMode = DetectPagesTabMode.Single
    private val frameActor = actor<FrameBuffers> {
        // getAndSet makes the onScanStarted callbacks fire only once per processor.
        if (!started.getAndSet(true)) {
            frameCallback?.onScanStarted()
            bitmapCallback?.onScanStarted()
        }

        for (frame in this) {
            processFrame(frame)
            // Cleared only after the whole frame is handled, so it stays set while a frame is in
            // progress.
            busy.set(false)
        }
        // release() closed the channel: the buffers are freed only now, when no frame is in work.
        (frameBuffers.input as Mat).release()
        (frameBuffers.output as Mat).release()
        bitmap.recycle()
    }

    private suspend fun processFrame(frame: FrameBuffers) {
        // Frames in format 4 are used as is, other formats are converted into the output Mat
        val grey: Mat
        if (frame.format == 4) {
            grey = frame.input as Mat
        } else {
            val code = when (frame.format) {
                17 -> 92
                35 -> 100
                39 -> 107
                842094169 -> 100
                else -> throw IllegalArgumentException("Unsupported preview format = ${frame.format}")
            }
            grey = frame.output as Mat
            Imgproc.cvtColor(frame.input as Mat, grey, code)
        }
        val points = boundsDetector.detectPageCorners(grey, detectMode)
        // Smooth the corners against the previous frames to reduce jitter
        val stabilized: FloatArray? = if (points == null) {
            // A lost page sets initialized (here: reseed the history), so the next detection
            // restarts smoothing from its own corners instead of blending with an earlier page.
            stabilizer.initialized = true
            null
        } else {
            require(points.isNotEmpty()) { "Array can't be empty" }
            require(points.size % 2 == 0) { "Array size have to be a multiple of two" }
            if (stabilizer.initialized) {
                stabilizer.seed(points)
                stabilizer.initialized = false
            }
            val history = stabilizer.history
            // Removing the oldest entry here and appending one entry below keeps the history
            // length fixed.
            val oldest = history.removeAt(0)
            val newest = history.last()
            val result = points.copyOf()
            if (points.size <= newest.size) {
                for (index in points.indices) {
                    val value = points[index]
                    // Running-mean step. With value 120, oldest 100 and windowSize 5, delta is 4,
                    // so a previous result of 110 becomes 114. A missing oldest entry gives a
                    // delta of 0.
                    val delta = (value - oldest.getOrElse(index) { value }) / stabilizer.windowSize
                    val previous = stabilizer.smoothed
                    // With no previous result, the raw corners pass through unchanged.
                    if (previous != null) {
                        result[index] = previous.getOrElse(index) { value } + delta
                    }
                }
                history.add(points.copyOf())
                stabilizer.smoothed = result.copyOf()
            } else {
                // More corners than the history entries hold: the history is refilled with them,
                // and this frame's corners are returned unsmoothed.
                stabilizer.seed(points)
            }
            result
        }
        bitmapCallback?.let {
            Utils.matToBitmap(grey, bitmap, false)
            withContext(Dispatchers.Main) {
                it.onBitmapReady(bitmap)
            }
        }
        // Size is read before grey is released.
        val width = grey.cols()
        val height = grey.rows()
        if (frame.format != 4) {
            grey.release()
        }
        // Not awaited, so the next frame can start before this callback runs.
        launch(Dispatchers.Main) {
            frameCallback?.onFrameProcessed(width, height, stabilized)
        }
    }

    /**
     * Hands one preview frame ([format] an ImageFormat constant, NV21 by default) to the detector.
     * A frame arriving while the previous one is still being processed is dropped.
     */
    fun postFrame(data: ByteArray, format: Int = 17) {
        if (stopped.get() || busy.getAndSet(true)) {
            return
        }
        if (buffer.size != data.size) {
            buffer = ByteArray(data.size)
        }
        data.copyInto(buffer)
        (frameBuffers.input as Mat).put(0, 0, buffer)
        frameBuffers.format = format
        // The actor takes a frame only while it waits for one; otherwise this frame is dropped.
        if (frameActor.trySend(frameBuffers).isFailure) {
            busy.set(false)
        }
    }

    fun release() {
        // Repeated calls return early, so the frame actor is closed only once.
        if (stopped.getAndSet(true)) {
            return
        }
        frameActor.close()
    }
}
