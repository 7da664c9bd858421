/*
 * Finds candidate page outlines in a camera frame and hands them to a tab-mode strategy, which
 * produces the returned float array. The frame is first scaled so its longer side is about 600 and
 * passed through a per-channel pipeline. Contours are then taken from the result, and each
 * contour's approximated polygon is split into near-horizontal and near-vertical segments.
 * Contours whose segments span enough area become PageCandidates, and four corners are fitted from
 * their best-scored side segments. Debug snapshots are written back into the input Mat at
 * whichever stage `debugOptions.snapshot` names, but only while `debugOptions.isFound` is true.
 */
package com.brivirel.scanner.detector.bounds

import com.brivirel.scanner.detector.bounds.LinesContourDocumentBoundsDetector.SnapshotSection
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.geometry.PageCandidate
import com.brivirel.scanner.detector.geometry.PolarPoint
import com.brivirel.scanner.detector.geometry.Segment
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.i_2
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.c
import org.opencv.core.d
import org.opencv.core.g_2
import org.opencv.core.h_2
import org.opencv.imgproc.Imgproc

/**
 * Keeps the working kernels and debug options. Each `detectPagesBounds` call reuses them but
 * allocates its own Mats, so nothing else is carried between calls.
 */
internal class PagesBoundsDetector : com.google.firebase.b() {

    /**
     * Built from the same 2x2 size as `closeKernel`, but passed to the call with argument 4 inside
     * the channel loop.
     */
    private val morphKernel = Imgproc.break_(h_2(2.0, 2.0))

    /**
     * Size argument for the `Imgproc.if_` step applied to the merged gradient.
     */
    private val blurKernelSize = h_2(3.0, 3.0)

    /**
     * Kernel for the step with argument 3 that follows `Imgproc.do_`.
     */
    private val closeKernel = Imgproc.break_(h_2(2.0, 2.0))

    /**
     * `isFound` gates every debug snapshot and is forwarded to the strategy. `isValid`
     * additionally gates drawing of the contours, and `snapshot` picks which pipeline stage is
     * copied back.
     */
    private var debugOptions: BoundsSnapshot = BoundsSnapshot()

    /**
     * Runs the whole pipeline on one frame. Segment and corner coordinates are in processing-size
     * space, so the result comes from `strategy.detect`, which is given both the pages and
     * `scale`. If fewer than three channels come back, the gradient steps are skipped and contours
     * are taken from `equalizedMat` as it is after the first two steps.
     */
    fun detectPagesBounds(input: Mat, tabMode: DetectPagesTabMode): FloatArray {
        val maxSide = max(input.super_().do_, input.super_().if_)
        val professionalProcMaxSide = 600
        // Worked example: a 1200x900 input gives `maxSide` 1200 and `scale` 2, so `processingSize`
        // becomes 600x450. An input whose longer side is under 600 gives a scale below 1.
        val scale = maxSide / professionalProcMaxSide
        // Each side is truncated to a whole number before being stored as a double, so the
        // processing size is always integral.
        val processingSize = h_2(
            (input.super_().do_ / scale).toInt().toDouble(),
            (input.super_().if_ / scale).toInt().toDouble()
        )

        // `output` is created with the input's type from `throw_()` at the processing size, and
        // then filled from `input`.
        val output = Mat(input.throw_(), processingSize)
        Imgproc.final_(input, output, processingSize)

        // Only an alias of `output`, not a copy, so every later in-place step mutates the same
        // Mat, including the per-channel work.
        val equalizedMat = output
        Core.if_(equalizedMat, equalizedMat, equalizedMat)
        Imgproc.class_(equalizedMat, equalizedMat)

        // First debug hook. It matches BLUR_PRE_PROCESSING, the state after the two in-place calls
        // above.
        drawDebugSection(
            origin = input,
            target = equalizedMat,
            section = SnapshotSection.BLUR_PRE_PROCESSING
        )

        val rgb = mutableListOf<Mat>()
        // Splits the working Mat into the `rgb` list. The `Channels` indices 0 to 2 address its
        // first three entries.
        Core.new_(equalizedMat, rgb)

        if (rgb.size >= 3) {
            // Accumulator with the channel type and processing size, starting at zero so each
            // channel's result can be combined into it.
            val gradient = Mat(processingSize, rgb[0].throw_(), g_2(0.0, 0.0, 0.0))

            // `equalizedMat` is reused as the scratch buffer for each channel, in the order BLUE,
            // GREEN, RED (indices 0, 1, 2).
            channelIndices.forEach { channelIndex ->
                rgb[channelIndex].new_(equalizedMat)

                // Only fires for the channel whose index matches the snapshot's colour, so a
                // CHANNEL_GREEN snapshot is taken on the second iteration.
                drawDebugChannel(
                    origin = input,
                    target = equalizedMat,
                    channels = channelIndex,
                    Red = SnapshotSection.CHANNEL_RED,
                    Green = SnapshotSection.CHANNEL_GREEN,
                    Blue = SnapshotSection.CHANNEL_BLUE
                )

                // Morphological gradient
                Imgproc.const_(equalizedMat, equalizedMat, 4, morphKernel)

                drawDebugChannel(
                    origin = input,
                    target = equalizedMat,
                    channels = channelIndex,
                    Red = SnapshotSection.MORPH_GRADIENT_RED,
                    Green = SnapshotSection.MORPH_GRADIENT_GREEN,
                    Blue = SnapshotSection.MORPH_GRADIENT_BLUE
                )

                // Folds this channel's result into `gradient` in place, which is why `gradient`
                // must keep its own storage separate from `equalizedMat`.
                Core.do_(equalizedMat, gradient, gradient)
            }

            // The split channel Mats are not used past this point, and `const_` is the call this
            // method makes on each temporary Mat once done with it.
            rgb.forEach(Mat::const_)

            // Writes the combined gradient back into the working Mat, after which `gradient` is
            // done with.
            gradient.new_(equalizedMat)
            gradient.const_()

            drawDebugSection(
                origin = input,
                target = equalizedMat,
                section = SnapshotSection.MERGED_GRADIENT
            )

            // From here the pipeline works on the merged image only: `Imgproc.if_` with the 3x3
            // size, then `Imgproc.do_`, then the close, each with its own debug hook.
            Imgproc.if_(equalizedMat, equalizedMat, blurKernelSize)

            Imgproc.do_(equalizedMat, equalizedMat)

            drawDebugSection(
                origin = input,
                target = equalizedMat,
                section = SnapshotSection.CANNY_RGB
            )

            // Morphological close
            Imgproc.const_(equalizedMat, equalizedMat, 3, closeKernel)

            drawDebugSection(
                origin = input,
                target = equalizedMat,
                section = SnapshotSection.MORPH_CLOSE
            )
        }
        // Creates list to hold outer contours
        val contours = mutableListOf<c>()
        // `hierarchy` is filled by the contour call but never read, so it gets `const_` right
        // after.
        val hierarchy = Mat()
        // Fills `contours` from the final working Mat. Each entry is then processed independently
        // in the loop below.
        Imgproc.else_(equalizedMat, contours, hierarchy)

        hierarchy.const_()
        equalizedMat.const_()

        // Draws the contours found for debug
        if (debugOptions.isFound && debugOptions.isValid) {
            // Each contour is drawn twice onto the input, the second pass with a different colour
            // and a smaller last argument laid over the first. This runs only when both debug
            // flags are set.
            repeat(contours.size) { index ->
                Imgproc.case_(input, contours, index, g_2(255.0, 255.0, 255.0), 2)
                Imgproc.case_(input, contours, index, g_2(255.0, 0.0, 0.0), 1)
            }
        }

        // Supplies the minimum segment `limit`, the area `threshold` and the final `detect` step,
        // so different tab modes tune acceptance without changing this pipeline.
        val strategy = tabMode.detectPagesBoundsStrategy

        // Collects one PageCandidate per contour that yields at least two horizontal and two
        // vertical segments, even if no corners could be fitted.
        val pages = mutableListOf<PageCandidate>()
        // Reused for every contour, so each iteration overwrites what the previous one wrote.
        val approxContours = org.opencv.core.b()
        val contourHull = c()
        for (contour in contours) {
            /**
             * Approximate to polygons
             */
            contour.for_(5, approxContours)
            Imgproc.for_(approxContours, approxContours)

            approxContours.for_(4, contourHull)

            val calculatedHorizontalSegments = mutableListOf<Segment>()
            val calculatedVerticalSegments = mutableListOf<Segment>()
            // Exclusive right and bottom limits for the border test below.
            val maxRight = processingSize.do_.toInt()
            val maxBottom = processingSize.if_.toInt()

            val horizontalSegments = mutableListOf<Segment>()
            val verticalSegments = mutableListOf<Segment>()

            // Start inverted, so a width or height stays negative unless at least one vertical or
            // horizontal segment is accepted. That negative value is what the `>= 0.0` test later
            // rejects.
            var boundsBottomY = Double.MIN_VALUE
            var boundsLeftX = Double.MAX_VALUE
            var boundsRightX = Double.MIN_VALUE
            var boundsTopY = Double.MAX_VALUE

            /**
             * Pair up consecutive points of the approximated contour into segments
             */
            val cellCount = approxContours.final_()
            for (i in 0 until cellCount) {
                val point1 = approxContours.else_(i)
                val point2 = approxContours.else_((i + 1) % approxContours.final_())

                // A missing coordinate becomes 0.0, which then fails the `< 2.0` border test, so
                // such a segment is skipped rather than used.
                val x1 = point1?.getOrNull(0) ?: 0.0
                val y1 = point1?.getOrNull(1) ?: 0.0
                val x2 = point2?.getOrNull(0) ?: 0.0
                val y2 = point2?.getOrNull(1) ?: 0.0

                /**
                 * Skip segments whose points lie at or beyond the image border
                 */
                if (x1 < 2.0 || y1 < 2.0 || x1 >= maxRight || y1 >= maxBottom ||
                    x2 < 2.0 || y2 < 2.0 || x2 >= maxRight || y2 >= maxBottom
                ) {
                    // Drops page edges that touch the frame border, where the outline is usually
                    // clipped rather than a real page side.
                    continue
                }
                // Worked example for (10,10) to (40,10): length 30, angle 0, ref point (25,10).
                // `-dy` makes upward lines positive in image coordinates, where y grows downward.
                Segment(x1, y1, x2, y2).apply {
                    //Assign length attribute
                    val dx = x2 - x1
                    val dy = y2 - y1
                    length = hypot(dx, dy)
                    angle = Math.toDegrees(atan2(-dy, dx))
                    refX = x1 + dx / 2
                    refY = y1 + dy / 2
                }.apply {
                    // Short segments are discarded, but `return@apply` leaves only this lambda, so
                    // the loop goes on to the next pair.
                    if (length < strategy.limit) {
                        return@apply
                    }
                    // A segment within 15 degrees of horizontal is taken as horizontal first. One
                    // matching neither is dropped and does not widen the bounds.
                    if (isHorizontal(15.0)) {
                        calculatedHorizontalSegments.add(this)
                        boundsTopY = min(boundsTopY, min(y1, y2))
                        boundsBottomY = max(boundsBottomY, max(y1, y2))
                    } else if (isVertical(15.0)) {
                        calculatedVerticalSegments.add(this)
                        boundsLeftX = min(boundsLeftX, min(x1, x2))
                        boundsRightX = max(boundsRightX, max(x1, x2))
                    }
                }
            }

            /**
             * Check that the bounds are large enough and the aspect ratio is not too extreme
             */
            val boundsWidth = boundsRightX - boundsLeftX
            val boundsHeight = boundsBottomY - boundsTopY

            // A zero extent reaches the ratio test as an infinite or undefined ratio, because the
            // division is not guarded.
            if (boundsWidth >= 0.0 && boundsHeight >= 0.0) {
                val maxAxisLimit = max(boundsWidth, boundsHeight)
                val minAxisLimit = min(boundsWidth, boundsHeight)
                // For example, bounds of 600x90 give 6.67 and are rejected, while 300x200 gives
                // 1.5 and is kept.
                val ratioDiff = maxAxisLimit / minAxisLimit
                // if it is too small
                val widthHeight = processingSize.do_ * processingSize.if_

                // With a 600x450 processing size and a threshold of 0.2, the bounds need at least
                // 54000 px², so 300x200 (60000) passes.
                if (boundsWidth * boundsHeight >= widthHeight * strategy.threshold
                    && !(ratioDiff > 6.0)
                ) {
                    // Segment lists are rebuilt for each contour, so a candidate only ever holds
                    // the segments of its own contour.
                    calculatedHorizontalSegments.apply { horizontalSegments.addAll(this) }
                    calculatedVerticalSegments.apply { verticalSegments.addAll(this) }
                }
            }

            /**
             * Check if we have enough segment to do a transformation and create a new instance of a page and try to assign 4 corners to it
             */
            if (horizontalSegments.size >= 2 && verticalSegments.size >= 2) {
                // Holds the contour's segments and is filled in below with a bounding rect, join
                // distances, scores, corners, area and side ratio.
                val page = PageCandidate(
                    inputSize = processingSize,
                    horizontalSegments = horizontalSegments,
                    verticalSegments = verticalSegments
                )

                // Bounding rect of all horizontal and vertical segments
                var maxY = Double.MIN_VALUE
                // Recomputed from the accepted segments. The result equals the earlier bounds
                // here, since both come from the same lists.
                var minY = Double.MAX_VALUE
                for (segment in horizontalSegments) {
                    minY = min(minY, min(segment.y1, segment.y2))
                    maxY = max(maxY, max(segment.y1, segment.y2))
                }
                val pageVerticalSegments = page.verticalSegments
                var maxX = Double.MIN_VALUE
                var minX = Double.MAX_VALUE
                for (segment in pageVerticalSegments) {
                    minX = min(minX, min(segment.x1, segment.x2))
                    maxX = max(maxX, max(segment.x1, segment.x2))
                }
                // Stores `minX`/`minY` as the origin and the spans as extents, each truncated by
                // `toInt`.
                val finalBoundingRect = page.boundingRect
                finalBoundingRect.do_ = minX.toInt()
                finalBoundingRect.if_ = minY.toInt()
                finalBoundingRect.for_ = (maxX - minX).toInt()
                finalBoundingRect.new_ = (maxY - minY).toInt()

                /**
                 * Calculate all possible candidates to join two segments and their distances
                 */
                for (horizontal in horizontalSegments) {
                    // Each horizontal/vertical pair updates both segments. A vertical segment
                    // keeps its start and end's closest distance to either horizontal endpoint,
                    // and the same holds the other way round.
                    for (vertical in pageVerticalSegments) {
                        val bothHorizontal = vertical.isHorizontal(45.0) && horizontal.isHorizontal(45.0)
                        val bothVertical = vertical.isVertical(45.0) && horizontal.isVertical(45.0)
                        // Pairs that fall within 45 degrees of the same orientation are not
                        // joined.
                        if (!bothHorizontal && !bothVertical) {
                            val startToStart = hypot(horizontal.x1 - vertical.x1, horizontal.y1 - vertical.y1)
                            val endToStart = hypot(horizontal.x2 - vertical.x1, horizontal.y2 - vertical.y1)
                            val startToEnd = hypot(horizontal.x1 - vertical.x2, horizontal.y1 - vertical.y2)
                            val endToEnd = hypot(horizontal.x2 - vertical.x2, horizontal.y2 - vertical.y2)
                            vertical.startJoinDistance = min(vertical.startJoinDistance, min(startToStart, endToStart))
                            vertical.endJoinDistance = min(vertical.endJoinDistance, min(startToEnd, endToEnd))
                            horizontal.startJoinDistance = min(horizontal.startJoinDistance, min(startToStart, startToEnd))
                            horizontal.endJoinDistance = min(horizontal.endJoinDistance, min(endToStart, endToEnd))
                        }
                    }
                }

                // Centre of the rect. For example, x 100 and width 300 give 250. It splits the
                // segments into sides and is the reference for scoring.
                val boundingRectX = finalBoundingRect.do_ + finalBoundingRect.for_ / 2.0
                val boundingRectY = finalBoundingRect.if_ + finalBoundingRect.new_ / 2.0

                // Cleared first, so a candidate that fails any side or intersection below keeps
                // null corners.
                page.pageCornersPoints = null

                /**
                 * We score each side according to the distance it is compared to the mid of the bounding rect
                 */
                for (segment in horizontalSegments) {
                    segment.calculateScore(boundingRectX, boundingRectY)
                }
                for (segment in pageVerticalSegments) {
                    segment.calculateScore(boundingRectX, boundingRectY)
                }

                // Pick the best scored segment on each side of the bounding rect centre
                var leftSegment: Segment? = null
                // Starts at the smallest positive double, so a segment whose score is zero or
                // negative is never chosen.
                var leftScore = Double.MIN_VALUE
                for (segment in pageVerticalSegments) {
                    // The comparison is strict, so a segment whose ref point lies exactly on the
                    // centre belongs to neither side.
                    if (segment.refX < boundingRectX) {
                        val score = segment.score
                        if (score > leftScore) {
                            leftSegment = segment
                            leftScore = score
                        }
                    }
                }
                // Sides are resolved in the order left, top, right, bottom. The first missing one
                // ends the attempt, and the candidate is still added without corners.
                if (leftSegment != null) {
                    var topSegment: Segment? = null
                    var topScore = Double.MIN_VALUE
                    for (segment in horizontalSegments) {
                        if (segment.refY < boundingRectY) {
                            val score = segment.score
                            if (score > topScore) {
                                topSegment = segment
                                topScore = score
                            }
                        }
                    }
                    if (topSegment != null) {
                        var rightSegment: Segment? = null
                        var rightScore = Double.MIN_VALUE
                        for (segment in pageVerticalSegments) {
                            if (segment.refX > boundingRectX) {
                                val score = segment.score
                                if (score > rightScore) {
                                    rightSegment = segment
                                    rightScore = score
                                }
                            }
                        }
                        if (rightSegment != null) {
                            var bottomSegment: Segment? = null
                            var bottomScore = Double.MIN_VALUE
                            for (segment in horizontalSegments) {
                                if (segment.refY > boundingRectY) {
                                    val score = segment.score
                                    if (score > bottomScore) {
                                        bottomSegment = segment
                                        bottomScore = score
                                    }
                                }
                            }
                            if (bottomSegment != null) {
                                val verticalPredicate = page.verticalPredicate
                                // Each chosen side is widened into a candidate list using the
                                // page's predicate for that orientation.
                                val leftCandidates = com.pubmatic.sdk.video.vastmodels.b.case_(
                                    verticalPredicate, pageVerticalSegments, leftSegment
                                )
                                val horizontalPredicate = page.horizontalPredicate
                                val topCandidates = com.pubmatic.sdk.video.vastmodels.b.case_(
                                    horizontalPredicate, horizontalSegments, topSegment
                                )
                                val rightCandidates = com.pubmatic.sdk.video.vastmodels.b.case_(
                                    verticalPredicate, pageVerticalSegments, rightSegment
                                )
                                val bottomCandidates = com.pubmatic.sdk.video.vastmodels.b.case_(
                                    horizontalPredicate, horizontalSegments, bottomSegment
                                )
                                val pageInputSize = page.inputSize
                                val maxInputSide = max(pageInputSize.do_, pageInputSize.if_)
                                // Each list is turned into a line using the larger input side. The
                                // flag is true for the top and bottom lines and false for the left
                                // and right lines.
                                val leftLine = com.pubmatic.sdk.video.vastmodels.b.volatile_(maxInputSide, leftCandidates, false)
                                val topLine = com.pubmatic.sdk.video.vastmodels.b.volatile_(maxInputSide, topCandidates, true)
                                val rightLine = com.pubmatic.sdk.video.vastmodels.b.volatile_(maxInputSide, rightCandidates, false)
                                val bottomLine = com.pubmatic.sdk.video.vastmodels.b.volatile_(maxInputSide, bottomCandidates, true)

                                // Corners come from intersecting adjacent side lines. Any null
                                // intersection leaves the page without corners.
                                val topLeft = leftLine.intersection(topLine)
                                if (topLeft != null) {
                                    val topRight = rightLine.intersection(topLine)
                                    if (topRight != null) {
                                        val bottomRight = rightLine.intersection(bottomLine)
                                        if (bottomRight != null) {
                                            val bottomLeft = leftLine.intersection(bottomLine)
                                            if (bottomLeft != null) {
                                                // Initially ordered top-left, top-right,
                                                // bottom-right, bottom-left, as the side names give.
                                                val corners = arrayOf(topLeft, topRight, bottomRight, bottomLeft)

                                                // Move corners so that their centroid is the origin
                                                var sumX = 0.0
                                                var sumY = 0.0
                                                for (corner in corners) {
                                                    sumX += corner.do_
                                                    sumY += corner.if_
                                                }
                                                // Example: corners (10,10), (50,12), (52,60), (8,58)
                                                // sum to (120,140), so the centroid is (30,35).
                                                val centroidX = sumX / 4
                                                val centroidY = sumY / 4
                                                for (corner in corners) {
                                                    corner.do_ -= centroidX
                                                    corner.if_ -= centroidY
                                                }

                                                // The anchor is the corner with the smallest x+y. In
                                                // the example the shifted sums are -45, -3, 47 and
                                                // 1, so (-20,-25) is chosen.
                                                var anchorCorner = corners[0]
                                                for (corner in corners) {
                                                    if (anchorCorner.do_ + anchorCorner.if_ > corner.do_ + corner.if_) {
                                                        anchorCorner = corner
                                                    }
                                                }
                                                // Polar form uses `-y`, so angles follow the usual
                                                // counter-clockwise sense despite the downward image
                                                // y axis.
                                                val anchor = PolarPoint(
                                                    hypot(anchorCorner.do_, anchorCorner.if_),
                                                    atan2(-anchorCorner.if_, anchorCorner.do_)
                                                )
                                                val polarCorners = corners.map { corner ->
                                                    PolarPoint(hypot(corner.do_, corner.if_), atan2(-corner.if_, corner.do_))
                                                }.toTypedArray()
                                                // Maps each polar point back to its Mat point
                                                // object, so the corners can be reordered by sorting
                                                // polar points. The lookup depends on PolarPoint
                                                // equality.
                                                val pointsByPolar = LinkedHashMap<PolarPoint, d>()
                                                corners.forEachIndexed { index, corner ->
                                                    pointsByPolar[polarCorners[index]] = corner
                                                }

                                                // Reorder corners relative to the anchor corner
                                                polarCorners.sortWith(
                                                    androidx.compose.foundation.text.selection.b(anchor, 1)
                                                )
                                                // A lookup miss falls back to a new default point
                                                // rather than throwing.
                                                polarCorners.forEachIndexed { index, polar ->
                                                    corners[index] = pointsByPolar[polar] ?: d()
                                                }

                                                // Undoes the centroid shift so the reordered corners
                                                // are back in processing-size coordinates.
                                                for (corner in corners) {
                                                    corner.do_ += centroidX
                                                    corner.if_ += centroidY
                                                }

                                                // Flattens to eight floats in the order x0, y0, x1,
                                                // y1, ... which is the layout the checks below
                                                // expect.
                                                val cornerValues = ArrayList<Float>()
                                                for (corner in corners) {
                                                    cornerValues.add(corner.do_.toFloat())
                                                    cornerValues.add(corner.if_.toFloat())
                                                }
                                                page.pageCornersPoints = cornerValues.toFloatArray()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Pages without corners keep an area and side ratio of 0.
                page.area = 0.0F
                val areaPoints = page.pageCornersPoints
                if (areaPoints != null) {
                    page.area = i_2.goto_(areaPoints)
                }
                page.sidesRatio = 0.0F
                val ratioPoints = page.pageCornersPoints
                if (ratioPoints != null) {
                    // Always satisfied when corners exist, since four points are flattened. A
                    // different size would throw IllegalArgumentException.
                    require(ratioPoints.size == 8) { "Array size have to have 8 values (2 values for each point)" }
                    val firstSide = i_2.super_(0, 1, ratioPoints)
                    val secondSide = i_2.super_(1, 2, ratioPoints)
                    val thirdSide = i_2.super_(2, 3, ratioPoints)
                    val fourthSide = i_2.super_(3, 0, ratioPoints)
                    // Compares the larger of sides 0-1 and 2-3 with the larger of sides 1-2 and
                    // 3-0. For example, sides 300, 200, 310 and 190 give 310 / 200 = 1.55.
                    page.sidesRatio = max(firstSide, thirdSide) / max(fourthSide, secondSide)
                }
                pages.add(page)
            }
        }

        // These are the shared working buffers and all contour Mats, and the final `detect` step
        // does not use them.
        approxContours.const_()
        contourHull.const_()

        contours.forEach { it.const_() }

        // The strategy gets every candidate, including those without corners, plus the original
        // input and `scale`, so it can relate processing coordinates to the input's size.
        val pagesBounds = tabMode.detectPagesBoundsStrategy.detect(pages, input, scale, debugOptions.isFound)

        return pagesBounds
    }

    /**
     * Shared by the three per-channel hooks. The snapshot must be one of the three given sections,
     * and the current channel index must be the one paired with that section's colour.
     */
    private fun drawDebugChannel(
        origin: Mat,
        target: Mat,
        channels: Int,
        Red: SnapshotSection,
        Green: SnapshotSection,
        Blue: SnapshotSection
    ) {
        if (!debugOptions.isFound) {
            return
        }

        // The `when` has no else branch, so a snapshot naming a non-channel stage does nothing
        // here.
        when (debugOptions.snapshot) {
            Blue -> {
                if (channels != Channels.BLUE) {
                    return
                }
                Imgproc.final_(target, origin, origin.super_())
            }

            Green -> {
                if (channels != Channels.GREEN) {
                    return
                }
                Imgproc.final_(target, origin, origin.super_())
            }

            Red -> {
                if (channels != Channels.RED) {
                    return
                }
                Imgproc.final_(target, origin, origin.super_())
            }
        }
    }

    /**
     * Copies the working image back through the same `Imgproc.final_` call used at the start, with
     * the input as the second argument at its own size.
     */
    private fun drawDebugSection(origin: Mat, target: Mat, section: SnapshotSection) {
        val snapshot = debugOptions.snapshot
        if (debugOptions.isFound && snapshot == section) {
            Imgproc.final_(target, origin, origin.super_())
        }
    }

    /**
     * Channel indices into the split list. Their values are also the iteration order of
     * `channelIndices`.
     */
    private object Channels {
        const val BLUE = 0
        const val GREEN = 1
        const val RED = 2
    }

    companion object {
        /**
         * Iterating these touches only indices 0 to 2, which is why the gradient loop is guarded
         * by `rgb.size >= 3`.
         */
        private val channelIndices = arrayOf(Channels.BLUE, Channels.GREEN, Channels.RED)
    }
}
