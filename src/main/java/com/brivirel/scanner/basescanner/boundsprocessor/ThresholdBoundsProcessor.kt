package com.brivirel.scanner.basescanner.boundsprocessor

import com.airbnb.lottie.model.animatable.f
import kotlin.jvm.internal.i_2
import kotlin.math.max

class ThresholdBoundsProcessor(listener: ForwardingListener) :
    f(listener) {

    var threshold = 0f

    override fun do_(w: Int, h: Int, boundsCoords: FloatArray?): Boolean {
        if (boundsCoords == null) return false

        val w0 = i_2.const_(0, 1, boundsCoords)
        val w1 = i_2.const_(2, 3, boundsCoords)
        val h0 = i_2.const_(0, 3, boundsCoords)
        val h1 = i_2.const_(1, 2, boundsCoords)

        // The larger of the two extent-to-frame ratios. For example, 300/600 = 0.5 beats 200/800 =
        // 0.25, so fill is 0.5.
        val fill = max(
            max(w0, w1) / w,
            max(h0, h1) / h
        )

        val result = fill >= threshold

        if (result) {
            // Fires only on entering the passing state, but fires again on every failing frame.
            if (!wasTriggered) {
                (final_ as BoundsCallback).onSizeCheck()
            }
            wasTriggered = true
            return true
        }

        (final_ as BoundsCallback).onSizeCheck()
        wasTriggered = false
        return false
    }

    var wasTriggered = false
}
