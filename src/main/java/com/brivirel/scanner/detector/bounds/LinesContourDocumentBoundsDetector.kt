/*
 * Finds the four corners of a page in a camera frame by building an edge map, splitting each
 * contour into near-horizontal and near-vertical segments, and intersecting border lines fitted to
 * those segments. detectPageCorners scales the frame so its longer side is 600 px and applies a
 * median blur. For input with three or more channels it also sums per-channel morphological
 * gradients into one map, then runs Canny and a closing. Each contour with at least two lines of
 * each orientation becomes a Contour, which gets ordered corners, an area score and an aspect
 * ratio when all four border intersections exist. The list goes to the tab's strategy, which makes
 * the final choice, while DebugConfig can paint one chosen stage, or the contours, over the
 * caller's image.
 */
package com.brivirel.scanner.detector.bounds

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.geometry.Contour
import com.brivirel.scanner.detector.geometry.LineSegment
import com.brivirel.scanner.detector.geometry.OrderedComparator
import com.brivirel.scanner.detector.geometry.PolarPoint
import com.brivirel.scanner.detector.utils.DetectorUtils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * The kernels and debugConfig are per instance and shared by every call, so changing debugConfig
 * affects all later detections made with this detector.
 */
class LinesContourDocumentBoundsDetector {
    /**
     * A 2x2 rectangle keeps the morphological gradient (dilation minus erosion) narrow, so it
     * responds only within a pixel or two of an intensity step.
     */
    val morphKernel: Mat = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(2.0, 2.0))
    val blurSize = Size(3.0, 3.0)
    /**
     * Used for the closing after Canny, which joins edge pieces separated by about a pixel so a
     * page border traces as one contour.
     */
    val closeKernel: Mat = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(2.0, 2.0))

    // Debug
    var debugConfig = DebugConfig()

    fun detectPageCorners(image: Mat, tab: DetectPagesTabMode): FloatArray? {
        // Example: a 1200x900 frame gives factor 2.0 and a 600x450 working image; a frame smaller
        // than 600 px gives a factor below 1 and is enlarged.
        val resizeFactor = max(image.size().width, image.size().height) / MAX_PROC_SIZE
        val procW = (image.size().width / resizeFactor).toInt()
        val procH = (image.size().height / resizeFactor).toInt()
        val size = Size(procW.toDouble(), procH.toDouble())
        // Allocated with the input's type so the resize keeps the channel count the branch below
        // tests.
        val mat: Mat = Mat(size, image.type())
        Imgproc.resize(image, mat, size)
        Core.addWeighted(mat, 1.5, mat, -0.5, 0.0, mat)
        // A 9 px median removes small texture and print while keeping the step at the page edge,
        // because a median filter preserves edges.
        Imgproc.medianBlur(mat, mat, 9)

        drawDebugLayer(image, mat, SnapshotSection.BLUR_PRE_PROCESSING)

        // With one or two channels the gradient, Canny and closing are skipped, and contours are
        // traced directly on the blurred image, where findContours treats every nonzero pixel as
        // foreground.
        val merged = if (mat.channels() < 3) {
            mat
        } else {
            val channels = ArrayList<Mat>()
            Core.split(mat, channels)
            // Zero-filled, single-channel sum of the three gradient maps.
            val redAccumulator = Mat(size, channels[0].type(), Scalar(0.0, 0.0, 0.0))
            for (ch in CHANNEL_INDICES) {
                // copyTo reallocates mat as one channel of the working size; the colour data it
                // held is already split into channels.
                channels[ch].copyTo(mat)
                // drawDebugSection shows the third named section for index 0 and the first for
                // index 2, so the mapping is reversed with respect to the argument order.
                drawDebugSection(
                    image,
                    mat,
                    ch,
                    SnapshotSection.CHANNEL_RED,
                    SnapshotSection.CHANNEL_GREEN,
                    SnapshotSection.CHANNEL_BLUE
                )
                Imgproc.morphologyEx(mat, mat, Imgproc.MORPH_GRADIENT, morphKernel)
                drawDebugSection(
                    image,
                    mat,
                    ch,
                    SnapshotSection.MORPH_GRADIENT_RED,
                    SnapshotSection.MORPH_GRADIENT_GREEN,
                    SnapshotSection.MORPH_GRADIENT_BLUE
                )
                // For 8-bit data Core.add saturates, so an edge strong in any single channel
                // survives even where the brightness of both sides is similar in the other
                // channels.
                Core.add(mat, redAccumulator, redAccumulator)
            }
            // Only the split channel Mats are freed here; mat and the accumulator are handled
            // below.
            channels.forEach { it.release() }

            redAccumulator.copyTo(mat)
            redAccumulator.release()
            drawDebugLayer(image, mat, SnapshotSection.MERGED_GRADIENT)

            Imgproc.GaussianBlur(mat, mat, blurSize, 0.0)
            // Hysteresis keeps pixels above 75 as edges and pixels between 20 and 75 only when
            // connected to strong ones; the final true selects the exact L2 gradient magnitude.
            Imgproc.Canny(mat, mat, 20.0, 75.0, 3, true)
            drawDebugLayer(image, mat, SnapshotSection.CANNY_RGB)

            Imgproc.morphologyEx(mat, mat, Imgproc.MORPH_CLOSE, closeKernel)
            drawDebugLayer(image, mat, SnapshotSection.MORPH_CLOSE)
            mat
        }

        val ros = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        // RETR_TREE returns inner and outer contours alike, so both sides of a thick edge can each
        // produce a candidate; the hierarchy itself is never read.
        Imgproc.findContours(merged, ros, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        // In both branches merged is the same Mat as mat, so this frees the working image.
        merged.release()

        // Each contour is drawn twice, a 2 px stroke with all channels at 255 under a 1 px stroke
        // with only the first channel set, so the outline stands out on light or dark backgrounds.
        if (debugConfig.enabled && debugConfig.drawContours) {
            for (i in ros.indices) {
                Imgproc.drawContours(image, ros, i, Scalar(255.toDouble(), 255.0, 255.0), 2)
                Imgproc.drawContours(image, ros, i, Scalar(255.toDouble(), 0.0, 0.0), 1)
            }
        }

        // The strategy supplies the minimum segment length, the area threshold and the final
        // selection over all candidates.
        val strategy = tab.detectPagesBoundsStrategy

        val allRectas = ArrayList<Contour>()
        val poly = MatOfPoint2f()
        val ipts = MatOfPoint()

        for (ro in ros) {
            ro.convertTo(poly, CvType.CV_32F)
            // Epsilon 8 px reduces each contour to a few vertices, and consecutive vertices become
            // candidate border segments.
            Imgproc.approxPolyDP(poly, poly, 8.0, false)
            poly.convertTo(ipts, CvType.CV_32S)

            val hLines = ArrayList<LineSegment>()
            val vLines = ArrayList<LineSegment>()

            val tmpHlines = ArrayList<LineSegment>()
            val tmpVLines = ArrayList<LineSegment>()

            // Frame limits for the margin test, in working-image pixels.
            val maxC: Int = procW
            val maxR = procH

            // Double.MIN_VALUE is the smallest positive double, not the most negative; if an
            // orientation gets no lines its extent stays hugely negative and the contour fails the
            // w/h check below.
            var minY = Double.MAX_VALUE
            var maxY = Double.MIN_VALUE

            var minX = Double.MAX_VALUE
            var maxX = Double.MIN_VALUE

            // The modulo wraps the last vertex to the first, so the closing edge is tested even
            // though the approximation was open.
            for (i in 0 until poly.rows()) {
                val p1 = poly.get(i, 0)
                val p2 = poly.get((i + 1) % poly.rows(), 0)

                // A vertex that cannot be read becomes (0, 0), which lies inside the margin, so
                // any edge touching it is dropped.
                val p1x = p1?.getOrNull(0) ?: 0.0
                val p1y = p1?.getOrNull(1) ?: 0.0
                val p2x = p2?.getOrNull(0) ?: 0.0
                val p2y = p2?.getOrNull(1) ?: 0.0

                val margin = 2.0

                // Edges with an end within 2 px of any border, or outside the frame,
                // are skipped, so the frame edge is not mistaken for a page border.
                if (p1x >= margin && p1x < maxC - margin
                    && p2x >= margin && p2x < maxC - margin
                    && p1y >= margin && p1y < maxR - margin
                    && p2y >= margin && p2y < maxR - margin
                ) {
                    val line = LineSegment(p1x, p1y, p2x, p2y)
                    val dx = line.x2 - line.x1
                    val dy = line.y2 - line.y1
                    line.length = hypot(dx, dy)
                    // dy is negated because image y grows downward, so positive angles point up as
                    // in ordinary math axes.
                    line.angle = Math.toDegrees(atan2(-dy, dx))
                    // The midpoint decides later on which side of the contour centre a line lies.
                    line.refX = dx / 2.0 + line.x1
                    line.refY = dy / 2.0 + line.y1
                    // The minimum length comes from the strategy and is measured in working-image
                    // pixels.
                    if (line.length >= strategy.getMinSize()) {
                        // Horizontal is tested first, so a short segment matching both tests
                        // counts as horizontal; segments matching neither are discarded.
                        if (line.isHorizontal(15.0)) {
                            hLines.add(line)
                            minY = min(minY, min(line.y1, line.y2))
                            maxY = max(maxY, max(line.y1, line.y2))
                        } else if (line.isVertical(15.0)) {
                            vLines.add(line)
                            minX = min(minX, min(line.x1, line.x2))
                            maxX = max(maxX, max(line.x1, line.x2))
                        }
                    }
                }
            }

            // w is the vertical spread of the horizontal lines and h the horizontal spread of the
            // vertical lines, so w * h approximates the area the candidate page covers.
            val w = maxY - minY
            val h = maxX - minX

            if (w >= 0 && h >= 0) {
                val minWH = min(w, h)
                val maxWH = max(w, h)
                // If either extent is zero the ratio is infinite and exceeds MAX_RATIO, so a flat
                // candidate is rejected.
                val ratio = maxWH / minWH

                val scope = size.width * size.height
                val area = w * h

                // Example: on a 600x450 frame (270000 px) with threshold 0.1, extents 150 and 200
                // give area 30000 >= 27000 and ratio 1.33, so the lines are kept.
                if (!(area < strategy.getThreshold() * scope) && !(ratio > MAX_RATIO)) {
                    tmpHlines.addAll(hLines)
                    tmpVLines.addAll(vLines)
                }
            }

            // tmpHlines and tmpVLines are either empty or full copies, so this also requires the
            // area test above to have passed.
            if (tmpHlines.size >= 2 && tmpVLines.size >= 2) {
                val contour = Contour(size, tmpHlines, tmpVLines)

                minY = Double.MAX_VALUE
                maxY = Double.MIN_VALUE
                for (l in tmpHlines) {
                    minY = min(minY, min(l.y1, l.y2))
                    maxY = max(maxY, max(l.y1, l.y2))
                }

                minX = Double.MAX_VALUE
                maxX = Double.MIN_VALUE
                for (l in contour.verticalLines) {
                    minX = min(minX, min(l.x1, l.x2))
                    maxX = max(maxX, max(l.x1, l.x2))
                }
                // The bounding box uses the y range of the horizontal lines and the x range of the
                // vertical lines, truncated to whole pixels.
                val rectC = contour.center
                rectC.x = minX.toInt()
                rectC.y = minY.toInt()
                rectC.width = (maxX - minX).toInt()
                rectC.height = (maxY - minY).toInt()

                // Every vertical/horizontal pair is compared to record, for each endpoint, how
                // close the nearest endpoint of a crossing line comes; these minima are filled in
                // before any updateScore call.
                for (vl in contour.verticalLines) {
                    for (hl in tmpHlines) {
                        val hlRef =
                            vl.isHorizontal(45.0) && hl.isHorizontal(
                                45.0
                            )
                        val vlRef =
                            vl.isVertical(45.0) && hl.isVertical(
                                45.0
                            )

                        // Pairs whose two lines share an orientation within 45 degrees are
                        // skipped, so only roughly perpendicular pairs count as meeting at a
                        // corner.
                        if (!(hlRef || vlRef)) {
                            val d11 = hypot(hl.x1 - vl.x1, hl.y1 - vl.y1)
                            val d12 = hypot(hl.x2 - vl.x1, hl.y2 - vl.y1)
                            val d21 = hypot(hl.x1 - vl.x2, hl.y1 - vl.y2)
                            val d22 = hypot(hl.x2 - vl.x2, hl.y2 - vl.y2)

                            // Example: hl (100,50)-(300,52) and vl (102,48)-(98,400) give d11 2.8,
                            // d12 198, d21 350, d22 402, so vl.minDist1 2.8, vl.minDist2 350,
                            // hl.minDist1 2.8, hl.minDist2 198.
                            vl.minDist1 = min(vl.minDist1, min(d11, d12))
                            vl.minDist2 = min(vl.minDist2, min(d21, d22))

                            hl.minDist1 = min(hl.minDist1, min(d11, d21))
                            hl.minDist2 = min(hl.minDist2, min(d12, d22))
                        }
                    }
                }

                // Centre of the bounding box; e.g. x 100, width 301 gives refX 250.5, and it
                // splits lines into the two sides for each border.
                val refX = rectC.x + (rectC.width / 2.0)
                val refY = rectC.y + (rectC.height / 2.0)

                // Cleared so that a contour where any border or intersection step below fails
                // keeps null points.
                contour.points = null
                for (l in tmpHlines) {
                    l.updateScore(refX, refY)
                }

                for (l in contour.verticalLines) {
                    l.updateScore(refX, refY)
                }

                // bestRightBorder is the highest-scoring vertical line whose midpoint lies left of
                // the centre; starting at Double.MIN_VALUE means a line with zero or negative
                // score never wins.
                var bestRightBorder: LineSegment? = null
                var maxScore = Double.MIN_VALUE
                for (l in contour.verticalLines) {
                    if (l.refX < refX) {
                        if (l.score > maxScore) {
                            maxScore = l.score
                            bestRightBorder = l
                        }
                    }
                }
                // Each border search runs only after the previous one succeeded, and lines whose
                // midpoint sits exactly on the centre belong to neither side.
                var bestTopBorder: LineSegment? = null
                if (bestRightBorder != null) {
                    maxScore = Double.MIN_VALUE
                    for (l in tmpHlines) {
                        if (l.refY < refY) {
                            if (l.score > maxScore) {
                                maxScore = l.score
                                bestTopBorder = l
                            }
                        }
                    }
                    if (bestTopBorder != null) {
                        var bestLeftBorder: LineSegment? = null
                        maxScore = Double.MIN_VALUE
                        for (l in contour.verticalLines) {
                            if (l.refX > refX) {
                                if (l.score > maxScore) {
                                    maxScore = l.score
                                    bestLeftBorder = l
                                }
                            }
                        }
                        if (bestLeftBorder != null) {
                            var bestBottomBorder: LineSegment? = null
                            maxScore = Double.MIN_VALUE
                            for (l in tmpHlines) {
                                if (l.refY > refY) {
                                    if (l.score > maxScore) {
                                        maxScore = l.score
                                        bestBottomBorder = l
                                    }
                                }
                            }
                            if (bestBottomBorder != null) {
                                // Each list collects lines of the same group that
                                // DetectorUtils.alignedLines pairs with the chosen border, which
                                // seeds it.
                                val topLineList = DetectorUtils.alignedLines(
                                    contour.verticalLinePredicate,
                                    contour.verticalLines,
                                    bestRightBorder
                                )
                                val rightLineList = DetectorUtils.alignedLines(
                                    contour.horizontalLinePredicate,
                                    tmpHlines,
                                    bestTopBorder
                                )
                                val bottomLineList = DetectorUtils.alignedLines(
                                    contour.verticalLinePredicate,
                                    contour.verticalLines,
                                    bestLeftBorder
                                )
                                val leftLineList = DetectorUtils.alignedLines(
                                    contour.horizontalLinePredicate,
                                    tmpHlines,
                                    bestBottomBorder
                                )
                                // The longer frame side is passed to every fitLine call.
                                val dim =
                                    max(contour.frameSize.width, contour.frameSize.height)
                                val tl = DetectorUtils.fitLine(dim, topLineList, false)
                                val tr = DetectorUtils.fitLine(dim, rightLineList, true)
                                val bl = DetectorUtils.fitLine(dim, bottomLineList, false)
                                val bReflect = DetectorUtils.fitLine(dim, leftLineList, true)
                                // tl comes from the vertical lines left of centre, tr from
                                // horizontals above, bl from verticals right of centre and
                                // bReflect from horizontals below, so the four intersections sit
                                // at top-left, top-right, bottom-right and bottom-left.
                                val tlPt = tl.intersect(tr)
                                // If any pair of fitted lines does not intersect, the contour
                                // keeps null points.
                                if (tlPt != null) {
                                    val trPt = bl.intersect(tr)
                                    if (trPt != null) {
                                        val brPt = bl.intersect(bReflect)
                                        if (brPt != null) {
                                            val blPt = tl.intersect(bReflect)
                                            if (blPt != null) {
                                                // The corners are averaged so they can be ordered by
                                                // angle around their own centroid.
                                                var cx = 0.0
                                                var cy = 0.0
                                                val bbPointList = Array(4) { Point() }
                                                bbPointList[0] = tlPt
                                                bbPointList[1] = trPt
                                                bbPointList[2] = brPt
                                                bbPointList[3] = blPt
                                                var bbJ = 0
                                                var bbI = 4
                                                while (bbJ < bbI) {
                                                    val p = bbPointList[bbJ]
                                                    cx += p.x
                                                    cy += p.y
                                                    bbJ++
                                                }
                                                cx /= 4L.toDouble()
                                                cy /= 4L.toDouble()
                                                // The shift edits the intersection Points in place;
                                                // the loop after the sort restores them.
                                                for (p in bbPointList) {
                                                    p.y -= cy
                                                    p.x -= cx
                                                }
                                                // The vertex with the smallest x + y is taken as the
                                                // origin; e.g. centred corners (-100,-80),
                                                // (100,-75), (105,80), (-95,78) give sums -180, 25,
                                                // 185, -17, so the first is chosen, and ties keep
                                                // the earlier one.
                                                var tlPointBb: Point = bbPointList[0]
                                                var i = 0
                                                while (i < 4) {
                                                    val p = bbPointList[i]
                                                    if (tlPointBb.x + tlPointBb.y > p.x + p.y) {
                                                        tlPointBb = p
                                                    }
                                                    i++
                                                }
                                                val pointList = ArrayList<PolarPoint>(4)
                                                val radius =
                                                    hypot(tlPointBb.x, tlPointBb.y)
                                                // Same y-negated convention as the segment angles,
                                                // here in radians.
                                                val angle = atan2(-tlPointBb.y, tlPointBb.x)
                                                val origin = PolarPoint(radius, angle)
                                                i = 0
                                                while (i < 4) {
                                                    val polarPoint = bbPointList[i]
                                                    val r = hypot(polarPoint.x, polarPoint.y)
                                                    val a = atan2(-polarPoint.y, polarPoint.x)
                                                    pointList.add(PolarPoint(r, a))
                                                    i++
                                                }
                                                val polarPointList = pointList.toTypedArray()
                                                // Maps each polar form back to its Cartesian Point
                                                // so the sorted order can be applied to bbPointList.
                                                val selectedPoints =
                                                    LinkedHashMap<PolarPoint, Point>()
                                                for (i in 0 until 4) {
                                                    selectedPoints[polarPointList[i]] =
                                                        bbPointList[i]
                                                }
                                                polarPointList.sortWith(
                                                    OrderedComparator(
                                                        origin, 0
                                                    )
                                                )
                                                i = 0
                                                while (i < polarPointList.size) {
                                                    // A key with no entry yields Point() at (0,0), which
                                                    // lands on the centroid once the shift below is
                                                    // undone.
                                                    bbPointList[i] = selectedPoints[polarPointList[i]]
                                                        ?: Point()
                                                    i++
                                                }
                                                // Undoes the centroid shift, returning the corners
                                                // to working-image coordinates.
                                                for (p in bbPointList) {
                                                    p.y += cy
                                                    p.x += cx
                                                }


                                                // Flattened as x0, y0, x1, y1, ... in the sorted
                                                // corner order.
                                                val corners = ArrayList<Float>()
                                                i = 0
                                                while (i < 4) {
                                                    corners.add(bbPointList[i].x.toFloat())
                                                    corners.add(bbPointList[i].y.toFloat())
                                                    i++
                                                }
                                                contour.points = corners.toFloatArray()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A candidate without corners scores 0 but is still passed to the strategy.
                contour.score = 0f
                val pts: FloatArray? = contour.points
                if (pts != null) {
                    contour.score = DetectorUtils.boundsArea(pts)
                }


                contour.aspectRatio = 0f
                val pts2: FloatArray? = contour.points
                if (pts2 != null) {
                    // The loop above always writes four pairs, so this throws only if points were
                    // set some other way.
                    if (pts2.size != 8) throw IllegalArgumentException("Array size have to have 8 values (2 values for each point)")
                    val a = DetectorUtils.pointsDistance(0, 1, pts2)
                    val b = DetectorUtils.pointsDistance(1, 2, pts2)
                    val c = DetectorUtils.pointsDistance(2, 3, pts2)
                    val d = DetectorUtils.pointsDistance(3, 0, pts2)
                    // Longer of one pair of opposite sides over longer of the other; e.g. sides
                    // 400, 300, 390, 310 give 400 / 310 = 1.29.
                    contour.aspectRatio = max(a, c) / max(
                        d,
                        b
                    )
                }

                // Added whether or not corners were found.
                allRectas.add(contour)
            }
        }

        // The reusable polygon buffers and every contour Mat are freed once all candidates are
        // built.
        poly.release()
        ipts.release()
        for (ro in ros) {
            ro.release()
        }

        // Candidate coordinates are in the working image; resizeFactor goes to the strategy with
        // them, along with the caller's image, which debug drawing may already have changed.
        return tab.detectPagesBoundsStrategy.detect(allRectas, image, resizeFactor, debugConfig.enabled)
    }

    /**
     * Draw the debug layer when the selected section belongs to the current channel
     */
    fun drawDebugSection(
        drawDst: Mat,
        debugLayer: Mat,
        currentChannelIndex: Int,
        firstChannel: SnapshotSection,
        secondChannel: SnapshotSection,
        thirdChannel: SnapshotSection,
    ) {
        // The double negation equals debugConfig.enabled; with no section set, no branch matches
        // and nothing is drawn.
        if (!(!debugConfig.enabled)) {
            when (debugConfig.section) {
                thirdChannel -> if (currentChannelIndex == 0) Imgproc.resize(
                    debugLayer,
                    drawDst,
                    drawDst.size()
                )

                secondChannel -> if (currentChannelIndex == 1) Imgproc.resize(
                    debugLayer,
                    drawDst,
                    drawDst.size()
                )

                firstChannel -> if (currentChannelIndex == 2) Imgproc.resize(
                    debugLayer,
                    drawDst,
                    drawDst.size()
                )

                else -> Unit
            }
        }
    }

    /**
     * Draw provided section on debug image
     */
    fun drawDebugLayer(drawDst: Mat, debugLayer: Mat, section: SnapshotSection) {
        // The stage is scaled over drawDst, so the caller's image is replaced by that stage's
        // picture.
        if (!(!debugConfig.enabled) && debugConfig.section == section) {
            Imgproc.resize(debugLayer, drawDst, drawDst.size())
        }
    }

    /** Debug drawing: which pipeline stage is drawn onto the caller's image. */
    class DebugConfig(
        var enabled: Boolean = false,
        var drawContours: Boolean = false,
        var section: SnapshotSection? = null
    )

    /**
     * The descriptions number the pipeline stages in the order detectPageCorners reaches them.
     */
    enum class SnapshotSection(val description: String) {
        /**
         * CHANNEL_* sections show a channel before the gradient and MORPH_GRADIENT_* after it;
         * neither, nor the later stages, is drawn for input with fewer than three channels.
         */
        BLUR_PRE_PROCESSING("1-st step - BLUR_PRE_PROCESSING"),
        CHANNEL_RED("2-nd step - CHANNEL_RED"),
        CHANNEL_GREEN("2-nd step - CHANNEL_GREEN"),
        CHANNEL_BLUE("2-nd step - CHANNEL_BLUE"),
        MORPH_GRADIENT_RED("3-rd step - MORPH_GRADIENT_RED"),
        MORPH_GRADIENT_GREEN("3-rd step - MORPH_GRADIENT_GREEN"),
        MORPH_GRADIENT_BLUE("3-rd step - MORPH_GRADIENT_BLUE"),
        MERGED_GRADIENT("4-th step - MERGED_GRADIENT"),
        CANNY_RGB("5-th step - CANNY_RGB"),
        MORPH_CLOSE("6-th step - MORPH_CLOSE")
    }

    companion object {
        /**
         * Index order matters, since drawDebugSection picks the section shown for each channel by
         * this index.
         */
        val CHANNEL_INDICES = arrayOf(0, 1, 2)

        // Constants
        private const val MAX_PROC_SIZE = 600 // Maximum dimension for processing
        /**
         * Largest accepted ratio of longer to shorter extent; e.g. extents 700 and 100 give 7.0,
         * which rejects the contour.
         */
        private const val MAX_RATIO = 6.0
    }
}
