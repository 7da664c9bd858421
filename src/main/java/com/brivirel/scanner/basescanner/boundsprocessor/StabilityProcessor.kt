/*
 * Judges whether a detected document is holding still by keeping the last few bounds, scaled to a
 * common size, and checking that every pair of them agrees on area, side ratio and centre. process
 * must be called once per frame and keeps state across calls in the flags, the timestamps and the
 * recent-bounds window, which onReset empties. While still, it notifies the listener once after
 * 300 ms and once after 2200 ms since the last movement. A movement within 1000 ms of the last
 * still frame is reported through onChange. After a null or unstable frame, the next frame reports
 * onMove.
 */
package com.brivirel.scanner.basescanner.boundsprocessor

import android.graphics.PointF
import com.airbnb.lottie.model.animatable.BaseBoundsProcessor
import kotlin.jvm.internal.boundsArea
import kotlin.math.abs
import kotlin.math.max
import com.brivirel.scanner.detector.utils.DetectorUtils
import timber.log.Timber

/**
 * Issues events when something moves or detected document becomes still.
 */
class StabilityProcessor(pipeline: ListenerForwarder) :
        BaseBoundsProcessor(pipeline) {

    // Is document considered stable
    private var wasStable = false
    /**
     * Time of the last frame at which every stored pair matched; a loss within 1000 ms of it
     * triggers onChange.
     */
    private var lastDocTime: Long = 0L
    // Is onDocDetected event sent
    private var docDetectedSent = false
    // Is onHoldStill event sent
    private var holdStillSent = false
    /**
     * Time of the last detected movement, from which the 300 ms and 2200 ms waits count; while it
     * is still 0, the first still frames pass both checks at once.
     */
    private var lastChangeTime: Long = 0L
    private val recentBounds = ArrayList<BoundsInfo>()

    override fun onReset() {
        recentBounds.clear()
    }

    override fun process(width: Int, height: Int, bounds: FloatArray?): Boolean {
        if (bounds == null) {
            onReset()
            return false
        }

        // Check stability of last bounds
        if (recentBounds.size > 3) {
            // Dropping before adding keeps the window at four frames at most.
            recentBounds.removeAt(0)
        }
        // Only the first eight values, four x/y corner pairs, are used, so bounds must hold at
        // least eight.
        val onlyDoc = bounds.copyOfRange(0, 8)
        val lastW = maxOf(width, height)
        // Mapping the longer side to 400 makes area and centre comparable across frame sizes; a
        // 1920x1080 frame gives a scale of about 0.208.
        val scale = 400f / lastW
        for (i in onlyDoc.indices) {
            onlyDoc[i] = onlyDoc[i] * scale
        }

        val area = boundsArea(onlyDoc)
        val ratio = DetectorUtils.boundsRatio(onlyDoc)
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until onlyDoc.size / 2) {
            sumX += onlyDoc[i * 2]
            sumY += onlyDoc[i * 2 + 1]
        }
        val center = PointF(sumX / 4, sumY / 4)

        recentBounds.add(BoundsInfo(center, area, ratio))

        val docRecognized: Boolean

        //Check doc recognized last frame and don't move it
        if (recentBounds.size >= 3) {
            var b = true

            // Every pair is compared, six pairs for four entries; one failing pair leaves b false.
            for (i in 0..recentBounds.size-2) {
                for (j in i + 1..recentBounds.size-1) {
                    val a1 = recentBounds[i]
                    val a2 = recentBounds[j]

            // Differences are relative: areas 100 and 125 give |1 - 0.8| = 0.2, within the 0.45
            // limit, while the centre may shift at most 6 percent on each axis.
            var areaDif = abs(((1.0f - a1.area / a2.area)))
            var ratioDif = abs(1.0f - a1.ratio / a2.ratio)
            var centerDif = max(abs(1.0f - a1.center.x / a2.center.x),
                    abs(1.0f - a1.center.y / a2.center.y))

                    // A NaN difference also counts as movement
                    if (!(areaDif <= 0.45f) || !(ratioDif <= 0.45f) || !(centerDif <= 0.06f)) {
                        b = false
                        break
                    }
                }}
                    if (b) {
                docRecognized = true
                lastDocTime = System.currentTimeMillis()
            } else {
                docRecognized = false
            } }
            else {
                docRecognized = false
            }

        // A window holding a single bound, as after a reset, always takes the onMove path below.
        if (wasStable && recentBounds.size != 1) {

            // document is just recognized
            if (docRecognized) {
                val canHold = lastChangeTime + 2200 < System.currentTimeMillis()
                val canDoc = lastChangeTime + 300 < System.currentTimeMillis()

                // hold still event
                if (!holdStillSent && canHold) {
                    holdStillSent = true
                    if (Timber.treeCount() > 0) Timber.d("Stable: onHoldStill")
                    listener.onReset()
                    return true
                } else if (!docDetectedSent && canDoc) {
                    docDetectedSent = true
                    if (Timber.treeCount() > 0) Timber.d("Stable: onDocDetected")
                    listener.onChange()
                    return true
                }
                // otherwise wait for canHold to become true
            }

            // Document was just moved
            else {
                if (Timber.treeCount() > 0) Timber.d("Stable: lose")
                docDetectedSent = false
                holdStillSent = false
                lastChangeTime = System.currentTimeMillis()
                // Returning here leaves wasStable true, so further moving frames come back to this
                // branch until the one-second window passes.
                if (lastDocTime + 1000 > System.currentTimeMillis() && recentBounds.size >= 1) {
                    if (Timber.treeCount() > 0) Timber.d("Stable: onSavedStable")
                    listener.onChange()
                    return true
                }
            }
            // A false value here sends the next frame to onMove.
            wasStable = docRecognized
            return docRecognized
        }

        // Document was unstable or only one bound is known
        wasStable = true // document is stable now
        if (Timber.treeCount() > 0) Timber.d("Stable: onDoNotMove")
        listener.onMove()
        return true
    }
}
