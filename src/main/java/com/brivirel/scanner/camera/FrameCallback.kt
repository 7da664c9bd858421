package com.brivirel.scanner.camera

import android.graphics.Bitmap

/**
 * Results of FrameDetectorProcessor, delivered on the main thread.
 */
interface FrameCallback {
    fun onScanStarted()

    fun onBitmapReady(bitmap: Bitmap)

    /** [bounds]: the page corners (8 floats a page) in frame coordinates, or null. */
    fun onFrameProcessed(width: Int, height: Int, bounds: FloatArray?)
}
