/*
 * Produces document bounds for an OpenCV image by tracing edges and sorting contour sides into
 * near-horizontal and near-vertical lines. detect picks a reduced working size, computeEdgeMap
 * turns the image into a closed Canny edge map, findContours extracts outlines, and
 * buildDocumentCandidates simplifies each outline and keeps those with at least two sides of each
 * orientation. The strategy of the given mode then derives the result from these candidates. The
 * options field, read by every debug helper, decides whether one intermediate stage is written
 * back into the source image and whether contours are drawn on it.
 */
package com.brivirel.scanner.detector.bounds;

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.BaseBoundsDetector;
import unnamed.BoundsDetector;
import unnamed.DefaultParams;
import unnamed.DocumentCandidate;
import unnamed.LineSegment;
import unnamed.by4;
import unnamed.cl4;
import unnamed.i74;
import unnamed.qu3;
import unnamed.ur0;
import unnamed.vy2;
import unnamed.wy2;

public final class LinesContourDocumentBoundsDetector extends BaseBoundsDetector {

    public static final Companion Companion = new Companion(null);

    /**
     * Indexes of the first three split channels; computeEdgeMap merges only these, so a fourth
     * channel gets nothing but the while_ call.
     */
    public static final Integer[] channelIndices = {0, 1, 2};

    /**
     * Size argument for the Imgproc.if__2 step applied to the merged gradient just before Canny.
     */
    public final by4 blurSize;

    /**
     * Used by the final const_ step with code 3 that follows Canny.
     */
    public final Mat closeKernel;

    /**
     * Used by the per-channel const_ step with code 4; the constructor builds it with the same
     * arguments as closeKernel.
     */
    public final Mat morphKernel;

    /**
     * Read on every debug check, so a setOptions call takes effect from the next step that checks
     * it.
     */
    public BoundsDetector.Options options;

    /**
     * Adds the one SnapshotSection whose intermediate image is written back in debug mode; null
     * selects no section.
     */
    public static final class SnapshotOptions extends BoundsDetector.Options {

        public final SnapshotSection snapshotSection;

        /**
         * Mask bits 1, 2, 4 and 8 replace the four arguments with false, false, false and null;
         * mask 15 sets all four bits and is what the no-argument constructor and the detector
         * pass.
         */
        public SnapshotOptions(boolean debugFlag, boolean drawContoursFlag, boolean additionalFlag, SnapshotSection snapshotSection, int mask, ur0 marker) {
            this((mask & 1) != 0 ? false : debugFlag, (mask & 2) != 0 ? false : drawContoursFlag, (mask & 4) != 0 ? false : additionalFlag, (mask & 8) != 0 ? null : snapshotSection);
        }

        public final SnapshotSection getSnapshotSection() {
            return this.snapshotSection;
        }

        public SnapshotOptions(boolean debugFlag, boolean drawContoursFlag, boolean additionalFlag, SnapshotSection snapshotSection) {
            super(debugFlag, drawContoursFlag, additionalFlag);
            this.snapshotSection = snapshotSection;
        }

        public SnapshotOptions() {
            this(false, false, false, null, 15, null);
        }
    }

    /**
     * options starts as a SnapshotOptions with every flag false and no section selected.
     */
    public LinesContourDocumentBoundsDetector() {
        this.morphKernel = Imgproc.getStructuringElement(0, new by4(2.0d, 2.0d));
        this.blurSize = new by4(3.0d, 3.0d);
        this.closeKernel = Imgproc.getStructuringElement(0, new by4(2.0d, 2.0d));
        this.options = new SnapshotOptions(false, false, false, null, 15, null);
    }

    /**
     * Splits the polygon's edges into horizontal and vertical segments and appends them to the two
     * output lists only when the whole set passes the size and shape checks; on failure both lists
     * stay unchanged.
     */
    public final void collectLineSegments(DefaultParams params, by4 size, vy2 polygon, List<LineSegment> horizontalLines, List<LineSegment> verticalLines) {
        // Only segments lying fully inside a 2 px inset of the image are considered
        i74 bounds = new i74(2, 2, ((int) size.do__2) - 4, ((int) size.if__2) - 4);
        List<LineSegment> foundHorizontal = new ArrayList<>();
        List<LineSegment> foundVertical = new ArrayList<>();
        qu3 startPoint = new qu3();
        qu3 endPoint = new qu3();
        // Extremes start at opposite limits so the first segment of each orientation sets them; if
        // no horizontal or no vertical segment is found, the matching span stays negative and the
        // check below rejects the polygon.
        double minY = Double.MAX_VALUE;
        double maxY = Double.MIN_VALUE;
        double minX = Double.MAX_VALUE;
        double maxX = Double.MIN_VALUE;
        int pointCount = polygon.import_();
        // The modulo wraps the last vertex back to the first, so a polygon of n points gives n
        // edges, including the closing one; with no points nothing is collected.
        for (int i = 0; i < pointCount; i++) {
            double[] start = polygon.this_(i, 0);
            double[] end = polygon.this_((i + 1) % polygon.import_(), 0);
            startPoint.for_(start);
            endPoint.for_(end);
            if (startPoint.if__2(bounds) && endPoint.if__2(bounds)) {
                LineSegment segment = new LineSegment(start[0], start[1], end[0], end[1], 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 2032, null);
                segment.calculate();
                // Edges shorter than the params minimum are dropped; an edge exactly at the
                // minimum is kept.
                if (!(segment.getLength() < params.getMinLineLength())) {
                    // Both tests use a tolerance argument of 15; an edge that passes the
                    // horizontal test is never tested as vertical, and an edge passing neither is
                    // dropped without touching the extremes.
                    if (segment.isHorizontal(15.0d)) {
                        foundHorizontal.add(segment);
                        minY = Math.min(minY, Math.min(segment.getStartY(), segment.getEndY()));
                        maxY = Math.max(maxY, Math.max(segment.getStartY(), segment.getEndY()));
                    } else if (segment.isVertical(15.0d)) {
                        foundVertical.add(segment);
                        minX = Math.min(minX, Math.min(segment.getStartX(), segment.getEndX()));
                        maxX = Math.max(maxX, Math.max(segment.getStartX(), segment.getEndX()));
                    }
                }
            }
        }
        double width = maxX - minX;
        double height = maxY - minY;
        if (!(width < 0.0d) && !(height < 0.0d)) {
            // Example: spans of 300 and 40 give 300 / 40 = 7.5, above 6, so the polygon is
            // rejected; 300 and 200 give 1.5 and pass if the area is large enough.
            double aspectRatio = Math.max(width, height) / Math.min(width, height);
            // Reject shapes that are too small compared to the image or too elongated
            if (!(width * height < size.do__2() * params.getMinAreaRatio()) && !(aspectRatio > 6.0d)) {
                horizontalLines.addAll(foundHorizontal);
                verticalLines.addAll(foundVertical);
            }
        }
    }

    /**
     * Returns a single edge image at size, built from image; the caller owns the result and calls
     * while_ on it, as detect does.
     */
    public final Mat computeEdgeMap(Mat image, by4 size) {
        Mat edges = new Mat(size, image.public_());
        Imgproc.final_(image, edges, size);
        Core.addWeighted(edges, 1.5d, edges, -0.5d, 0.0d, edges);
        Imgproc.class_(edges, edges, 9);
        saveDebugSnapshot(image, edges, SnapshotSection.BLUR_PRE_PROCESSING);
        ArrayList<Mat> channels = new ArrayList<>();
        Core.split(edges, channels);
        // With fewer than three channels, while_ is called on each split channel and the blurred
        // image is returned as it is, skipping gradient, Canny and closing.
        if (channels.size() < 3) {
            for (Mat channel : channels) {
                channel.while_();
            }
            return edges;
        }
        // Starts zero-filled with one channel's type; each channel's gradient is folded into it in
        // place by Core.do__2.
        Mat mergedGradient = new Mat(size, channels.get(0).public_(), new cl4(0.0d, 0.0d, 0.0d));
        for (Number number : channelIndices) {
            int channel = number.intValue();
            // edges is reused as scratch: each pass overwrites it with one channel before the
            // gradient step, so the blurred image is lost after the first pass.
            channels.get(channel).try_(edges);
            saveChannelSnapshot(image, edges, channel);
            Imgproc.const_(edges, edges, 4, this.morphKernel);
            saveMorphGradientSnapshot(image, edges, channel);
            Core.do__2(edges, mergedGradient, mergedGradient);
        }
        Iterator<Mat> iterator = channels.iterator();
        while (iterator.hasNext()) {
            iterator.next().while_();
        }
        // The merged result replaces edges, and while_ is then called on the merged Mat because
        // only edges is returned.
        mergedGradient.try_(edges);
        mergedGradient.while_();
        saveDebugSnapshot(image, edges, SnapshotSection.MERGED_GRADIENT);
        Imgproc.if__2(edges, edges, this.blurSize, 0.0d);
        // Thresholds 20 and 75 with aperture 3 and the L2 flag; a pixel between the thresholds
        // counts as an edge only when it is linked to one above 75.
        Imgproc.Canny(edges, edges, 20.0d, 75.0d, 3, true);
        saveDebugSnapshot(image, edges, SnapshotSection.CANNY_RGB);
        Imgproc.const_(edges, edges, 3, this.closeKernel);
        saveDebugSnapshot(image, edges, SnapshotSection.MORPH_CLOSE);
        return edges;
    }

    /**
     * Simplifies each contour into an open polyline with approxPolyDP at tolerance 8 and keeps it
     * as a computed DocumentCandidate only when collectLineSegments accepts it. polygon and
     * polygonPoints are reused across contours and get while_ once at the end; the contours stay
     * the caller's.
     */
    public final List<DocumentCandidate> buildDocumentCandidates(DefaultParams params, by4 size, List<? extends wy2> contours) {
        List<DocumentCandidate> candidates = new ArrayList<>();
        vy2 polygon = new vy2();
        Mat polygonPoints = new wy2();
        for (wy2 contour : contours) {
            contour.new_(polygon, 5);
            Imgproc.approxPolyDP(polygon, polygon, 8.0d, false);
            polygon.new_(polygonPoints, 4);
            List<LineSegment> horizontalLines = new ArrayList<>();
            List<LineSegment> verticalLines = new ArrayList<>();
            collectLineSegments(params, size, polygon, horizontalLines, verticalLines);
            // Three horizontal sides with only one vertical side fail here even if
            // collectLineSegments accepted them.
            if (horizontalLines.size() >= 2 && verticalLines.size() >= 2) {
                DocumentCandidate candidate = new DocumentCandidate(size, horizontalLines, verticalLines);
                candidate.compute();
                candidates.add(candidate);
            }
        }
        polygon.while_();
        polygonPoints.while_();
        return candidates;
    }

    /**
     * The hierarchy is not needed and gets while_ at once; each returned contour still needs
     * while_ from the caller, which detect does after the candidates are built.
     */
    public final List<wy2> findContours(Mat edges) {
        ArrayList<wy2> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(edges, contours, hierarchy, 3, 2);
        hierarchy.while_();
        return contours;
    }

    public final void saveChannelSnapshot(Mat image, Mat processed, int channel) {
        saveSnapshotByChannel(image, processed, channel, SnapshotSection.CHANNEL_RED, SnapshotSection.CHANNEL_GREEN, SnapshotSection.CHANNEL_BLUE);
    }

    /**
     * Writes processed back into image only when debug is on and the configured section equals
     * snapshotSection; with options that are not SnapshotOptions the section is null and nothing
     * is written. The call mirrors the first step of computeEdgeMap with source and target
     * swapped, so the selected stage replaces the caller's image.
     */
    public final void saveDebugSnapshot(Mat image, Mat processed, SnapshotSection snapshotSection) {
        BoundsDetector.Options currentOptions = getOptions();
        SnapshotOptions snapshotOptions = currentOptions instanceof SnapshotOptions ? (SnapshotOptions) currentOptions : null;
        SnapshotSection selectedSection = snapshotOptions != null ? snapshotOptions.getSnapshotSection() : null;
        if (!getOptions().isDebug() || selectedSection != snapshotSection) {
            return;
        }
        Imgproc.final_(processed, image, image.native_());
    }

    public final void saveMorphGradientSnapshot(Mat image, Mat processed, int channel) {
        saveSnapshotByChannel(image, processed, channel, SnapshotSection.MORPH_GRADIENT_RED, SnapshotSection.MORPH_GRADIENT_GREEN, SnapshotSection.MORPH_GRADIENT_BLUE);
    }

    // Channel 0 matches the blue section, 1 the green one and 2 the red one
    public final void saveSnapshotByChannel(Mat image, Mat processed, int channel, SnapshotSection redSection, SnapshotSection greenSection, SnapshotSection blueSection) {
        if (!getOptions().isDebug()) {
            return;
        }
        BoundsDetector.Options currentOptions = getOptions();
        SnapshotOptions snapshotOptions = currentOptions instanceof SnapshotOptions ? (SnapshotOptions) currentOptions : null;
        SnapshotSection selectedSection = snapshotOptions != null ? snapshotOptions.getSnapshotSection() : null;
        // Example: with MORPH_GRADIENT_GREEN selected, only the gradient pass with channel 1
        // writes, while every channel snapshot returns because its three sections do not match.
        if (selectedSection == blueSection) {
            if (channel != 0) {
                return;
            }
        } else if (selectedSection == greenSection) {
            if (channel != 1) {
                return;
            }
        } else if (selectedSection != redSection || channel != 2) {
            return;
        }
        Imgproc.final_(processed, image, image.native_());
    }

    /**
     * Any Options is accepted, but only a SnapshotOptions lets the debug helpers choose a section.
     */
    @Override
    public void setOptions(BoundsDetector.Options options) {
        this.options = options;
    }

    public BoundsDetector.Options getOptions() {
        return this.options;
    }

    @Override
    public float[] detect(Mat src, DetectPagesTabMode mode) {
        // Scale so that the longer side of the working image is 600 px
        double scale = Math.max(src.native_().do__2, src.native_().if__2) / 600;
        int width = (int) (src.native_().do__2 / scale);
        int height = (int) (src.native_().if__2 / scale);
        by4 size = new by4(width, height);
        Mat edgeMap = computeEdgeMap(src, size);
        List<wy2> contours = findContours(edgeMap);
        // The edge map is needed only for contour extraction, so while_ is called on it right
        // away.
        edgeMap.while_();
        // When both debug and drawContours are set, each contour is outlined on src twice, first
        // at thickness 2 in one color and then at thickness 1 in another on top, so src is marked
        // before it reaches the strategy.
        if (getOptions().isDebug() && getOptions().isDrawContours()) {
            int contourCount = contours.size();
            for (int i = 0; i < contourCount; i++) {
                Imgproc.drawContours(src, contours, i, new cl4(255.0d, 255.0d, 255.0d), 2);
                Imgproc.drawContours(src, contours, i, new cl4(255.0d, 0.0d, 0.0d), 1);
            }
        }
        // Candidates must be built before the loop below calls while_ on the contours they come
        // from.
        List<DocumentCandidate> candidates = buildDocumentCandidates(mode.getDetectPagesBoundsStrategy$detector_release(), size, contours);
        Iterator<wy2> iterator = contours.iterator();
        while (iterator.hasNext()) {
            iterator.next().while_();
        }
        // src, which may carry debug output, and scale go to the mode's strategy, which produces
        // the returned array from the candidates.
        return mode.getDetectPagesBoundsStrategy$detector_release().detectBounds(candidates, src, scale, getOptions().isDebug());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ur0 marker) {
            this();
        }
    }

    /**
     * Each constant names one stage of computeEdgeMap, in pipeline order, with a step label kept
     * as its description.
     */
    public enum SnapshotSection {
        BLUR_PRE_PROCESSING("1-st step - BLUR_PRE_PROCESSING"),
        CHANNEL_RED("2-nd step - CHANNEL_RED"),
        CHANNEL_GREEN("2-nd step - CHANNEL_GREEN"),
        CHANNEL_BLUE("2-nd step - CHANNEL_BLUE"),
        MORPH_GRADIENT_RED("3-rd step - MORPH_GRADIENT_RED"),
        MORPH_GRADIENT_GREEN("3-rd step - MORPH_GRADIENT_GREEN"),
        MORPH_GRADIENT_BLUE("3-rd step - MORPH_GRADIENT_BLUE"),
        MERGED_GRADIENT("4-th step - MERGED_GRADIENT"),
        CANNY_RGB("5-th step - CANNY_RGB"),
        MORPH_CLOSE("6-th step - MORPH_CLOSE");

        public static final Companion Companion = new Companion(null);

        private final String description;

        private SnapshotSection(String description) {
            this.description = description;
        }

        public final String getDescription() {
            return this.description;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(ur0 marker) {
                this();
            }
        }
    }
}
