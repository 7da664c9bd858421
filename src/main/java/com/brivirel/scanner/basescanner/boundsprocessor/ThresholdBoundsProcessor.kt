/*
 * Reports whether the detected bounds fill enough of the frame, signalling onPutDocument as the
 * fill crosses a threshold.
 */
package com.brivirel.scanner.basescanner.boundsprocessor

import com.brivirel.scanner.detector.utils.DetectorUtils
import kotlin.math.max

class ThresholdBoundsProcessor(listener: ForwardingListener) :
    AbstractBoundsProcessor(listener) {

    @JvmField var threshold = 0f

    override fun process(w: Int, h: Int, boundsCoords: FloatArray?): Boolean {
        if (boundsCoords == null) return false

        val w0 = DetectorUtils.pointsDistance(0, 1, boundsCoords)
        val w1 = DetectorUtils.pointsDistance(2, 3, boundsCoords)
        val h0 = DetectorUtils.pointsDistance(0, 3, boundsCoords)
        val h1 = DetectorUtils.pointsDistance(1, 2, boundsCoords)

        // Fill is the larger of the longest width side over w and the longest height side over h;
        // for example, 600 over 1000 gives 0.6.
        val fill = max(
            max(w0, w1) / w,
            max(h0, h1) / h
        )

        val result = fill >= threshold

        if (result) {
            if (!wasTriggered) {
                listener.onPutDocument()
            }
            wasTriggered = true
            return true
        }

        // Below the threshold the callback fires on every frame, while above it the callback fires
        // only on entry.
        listener.onPutDocument()
        wasTriggered = false
        return false
    }

    var wasTriggered = false

    override fun reset() = Unit
}
