/*
 * Holds the text-selection state of the OCR overlay: recognized blocks in lines, reference points
 * in words, the recognition result, the selection's start and end points, and the highlight paint.
 * clipToSelection computes the highlighted part of each line from the two endpoints. ensureOrdered
 * keeps start before end in reading order. nearestPoint finds the candidate point closest to a
 * given one. A line is treated as the first or last selected line only when its bottom equals an
 * endpoint's y exactly.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.brivirel.scanner.documents.entities.text.TextLine2;
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData;
import com.brivirel.scanner.utils.ImageSize;
import com.google.common.reflect.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.x;
import kotlin.collections.z;

public final class SelectionState {

    public final q_2 helper = new q_2();
    public final Paint paint;
    public List lines;
    public List words;
    public RecognizedTextOverlayData ocrResult;
    public PointF startPoint;
    public PointF endPoint;

    public SelectionState() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 76 out of 255 keeps the highlight translucent, so the text beneath stays readable.
        paint.setColor(Color.argb(76, 41, 182, 246));
        this.paint = paint;
        // Empty lists let hit-test loops run zero times before any recognition result arrives.
        EmptyList empty = EmptyList.INSTANCE;
        ocrResult = new RecognizedTextOverlayData(null, new ImageSize(0, 0), empty);
        lines = empty;
        words = empty;
    }

    /**
     * Returns the point of {@code points} plus {@code dst} that lies nearest to {@code src},
     * or (0, 0) if there is none.
     */
    public static PointF nearestPoint(PointF src, PointF dst, List points) {
        ArrayList dstPoints = x.w0((Iterable) points, dst);
        ArrayList distances = new ArrayList<>(kotlin.math.a_2.O(dstPoints, 10));
        for (PointF point : (ArrayList<PointF>) dstPoints) {
            // Each candidate's distance to src, in the same order as dstPoints.
            distances.add(Double.valueOf(com.bumptech.glide.AppUtils.distance(point, src)));
        }

        Iterator indexed = x.R0(distances).iterator();
        Object nearest = null;
        if (indexed.hasNext()) {
            nearest = indexed.next();
            double minDistance = ((Number) ((z) nearest).if_).doubleValue();
            while (indexed.hasNext()) {
                Object candidate = indexed.next();
                double distance = ((Number) ((z) candidate).if_).doubleValue();
                // The strict comparison keeps the earlier candidate on ties.
                if (Double.compare(minDistance, distance) > 0) {
                    nearest = candidate;
                    minDistance = distance;
                }
            }
        }

        Number index = null;
        if (nearest != null) {
            index = ((z) nearest).do_;
        }
        if (index != null) {
            PointF point = (PointF) x.m0(index.intValue(), dstPoints);
            if (point != null) {
                return point;
            }
        }
        // Reached when there is no candidate point.
        return new PointF(0.0F, 0.0F);
    }

    /**
     * Classifies the line with bounds and clips x with start and end. Both endpoints on the line's
     * bottom gives Center, start only gives End, end only gives Start, lying between them gives
     * Full, and anything else gives NotSelected (null). For example, box (0,100,200,120) with
     * start (50,120) and end (150,120) is Center and clips to (50,100,150,120).
     */
    public static RectF clipToSelection(SelectionBounds bounds, PointF start, PointF end, TextLine2 line) {
        RectF selected = new RectF(line.boundingBox);
        boolean isFirstLine = selected.bottom == bounds.start.y;
        boolean isLastLine = selected.bottom == bounds.end.y;
        // The first-line tests come before Full, so a line whose bottom equals start.y is never
        // Full.
        LineSelection lineSelection = isFirstLine && isLastLine ? LineSelection.Center : (isFirstLine ? LineSelection.End : (selected.top >= bounds.start.y && selected.bottom < bounds.end.y ? LineSelection.Full : (isLastLine ? LineSelection.Start : LineSelection.NotSelected)));

        RectF clipped;
        switch (lineSelection) {
            case Start:
                clipped = new RectF(selected.left, selected.top, end.x, selected.bottom);
                // intersect also trims the clip to the line, so an end.x past the right edge is
                // clamped; with no overlap the result is null.
                if (!clipped.intersect(selected)) {
                    return null;
                }
                break;
            case Full:
                return selected;
            case End:
                clipped = new RectF(start.x, selected.top, selected.right, selected.bottom);
                if (!clipped.intersect(selected)) {
                    return null;
                }
                break;
            case Center:
                clipped = new RectF(start.x, selected.top, end.x, selected.bottom);
                if (!clipped.intersect(selected)) {
                    return null;
                }
                break;
            case NotSelected:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return clipped;
    }

    /**
     * Swaps start and end when start lies on a lower row, or on the same row to the right. For
     * example, start (80,50) and end (20,50) are swapped and true is returned. It returns false if
     * either point is null or no swap is needed.
     */
    public final boolean ensureOrdered() {
        PointF ducEnd = this.endPoint;
        if (this.endPoint != null && this.startPoint != null) {
            ducEnd = this.endPoint;
            PointF ducStart = this.startPoint;
            if (ducStart.y > ducEnd.y || (ducStart.y == ducEnd.y && ducStart.x > ducEnd.x)) {
                this.startPoint = ducEnd;
                this.endPoint = ducStart;
                return true;
            }
        }
        return false;
    }
}
