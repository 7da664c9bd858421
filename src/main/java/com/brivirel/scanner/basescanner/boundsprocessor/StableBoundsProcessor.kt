/*
 * Decides from a stream of detected bounds whether the document has held still, and drives the
 * listener through idle, hold-still and capture callbacks. Each call to process scales the first
 * four corner points, reduces them to a BoundsInfo and appends it to history, which holds at most
 * four entries. Stability needs three or more entries that all agree pairwise. The wasStable,
 * lostTime and sent flags carry state across calls so that each callback fires once per stable
 * stretch.
 */
package com.brivirel.scanner.basescanner.boundsprocessor

import android.graphics.PointF
import com.brivirel.scanner.detector.utils.DetectorUtils
import kotlin.math.abs
import kotlin.math.max
import timber.log.Timber

class StableBoundsProcessor(
    listener: ForwardingListener
) : AbstractBoundsProcessor(listener) {

    override fun reset() {
        history.clear()
    }

    override fun process(w: Int, h: Int, boundsCoords: FloatArray?): Boolean {
        // Null bounds clear history, so the next frame starts over and takes the onIdle path.
        if (boundsCoords == null) {
            reset()
            return false
        }

        // Dropping the oldest entry before adding keeps history at four entries at most.
        if (history.size > 3) {
            history.removeAt(0)
        }

        val bounds = boundsCoords.copyOfRange(0, 8).let {
            // Scales so the longer frame side maps to 400; for example, 1920x1080 gives about
            // 0.208, which makes the deltas independent of resolution.
            val scale = 400f / (max(w, h))
            for (i in it.indices) {
                it[i] = it[i] * scale
            }
            it
        }

        val area = DetectorUtils.boundsArea(bounds)
        val ratio = DetectorUtils.boundsRatio(bounds)
        val center =
            bounds.foldIndexed(PointF(0f, 0f)) { i, PointF, fl ->
                if (i % 2 == 0) {
                    PointF.x = PointF.x + fl
                } else {
                    PointF.y = PointF.y + fl
                }
                PointF
            }.apply {
                // Integer division by four turns the four x sums and y sums into averages.
                x /= bounds.size / 2
                y /= bounds.size / 2
            }

        val item = BoundsInfo(center, area, ratio)
        history.add(item)

        var isStable = false
        if (history.size >= 3) {
            // every pair of recent bounds must agree in area, ratio and center
            var itemsEqual = true
            loop1@ for (i in 0 until history.size - 1) {
                for (j in i + 1 until history.size) {

                    val areaDelta = 0.45f

                    val ratioDelta = 0.45f

                    val centerDelta = 0.06f

                    // These are relative differences: areas 100 and 130 give 0.23, within 0.45,
                    // while center x values of 200 and 215 give 0.07, over 0.06, so that frame is
                    // unstable.
                    val areaDeltaMin = abs(1f - (history[i].area / history[j].area))
                    val ratioDeltaMin = abs(1f - (history[i].ratio / history[j].ratio))

                    val centerDeltaMin = max(
                        abs(1f - (history[i].center.x / history[j].center.x)),
                        abs(1f - (history[i].center.y / history[j].center.y))
                    )

                    val areaEqual = areaDeltaMin <= areaDelta
                    val ratioEqual = ratioDeltaMin <= ratioDelta
                    val centerEqual = centerDeltaMin <= centerDelta
                    if (!areaEqual || !ratioEqual || !centerEqual) {
                        itemsEqual = false
                        break@loop1
                    }
                }
            }

            if (itemsEqual) {
                lastStableTime = System.currentTimeMillis()
                isStable = true
            }
        }

        // A history of one means a fresh start after reset, which always reports onIdle below.
        if (wasStable && history.size != 1) {
            if (isStable) {
                val hold2Condition = lostTime + 2200L < System.currentTimeMillis()
                val docCondition = lostTime + 300L < System.currentTimeMillis()

                // With lostTime still 0 both conditions hold, so the first stable call sends
                // onHoldStill and the next sends onCaptureStart; at most one callback fires per
                // call.
                return when {
                    !isHold2Sent && hold2Condition -> {
                        isHold2Sent = true
                        if (Timber.treeCount > 0) {
                            Timber.d("Stable: onHoldStill")
                        }
                        listener.onHoldStill()
                        true
                    }
                    !isDocSent && docCondition -> {
                        isDocSent = true
                        if (Timber.treeCount > 0) {
                            Timber.d("Stable: onDocDetected")
                        }
                        listener.onCaptureStart()
                        true
                    }
                    else -> isStable
                }
            } else {
                if (Timber.treeCount > 0) {
                    Timber.d("Stable: lose")
                }
                isDocSent = false
                isHold2Sent = false
                // Losing stability rearms both one-shot callbacks and restarts the 300 ms and 2200
                // ms timers.
                lostTime = System.currentTimeMillis()
                // Within one second of the last stable frame, capture still starts and wasStable
                // stays true.
                if (lastStableTime +
                    stableInterval > System.currentTimeMillis()
                    && history.size >= 1
                ) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Stable: onSavedStable")
                    }
                    listener.onCaptureStart()
                    return true
                }
            }

            wasStable = isStable
            return isStable
        }

        wasStable = true
        if (Timber.treeCount > 0) {
            Timber.d("Stable: onDoNotMove")
        }
        listener.onIdle()
        return true
    }

    var isDocSent = false
    var isHold2Sent = false

    val history = arrayListOf<BoundsInfo>()
    var lostTime = 0L

    var wasStable = false
    var lastStableTime = 0L

    private val stableInterval = 1_000L
}
