/*
 * Holds the state for selecting OCR text on a page image and the geometry used to draw it.
 * topPoint and bottomPoint mark the selection ends, and normalizePoints puts them in reading
 * order. findNearestPoint snaps a touch to a known point, and getSelectedRect turns a selection
 * into the highlight rectangle for one text line, drawn with paint.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.brivirel.scanner.documents.entities.text.TextLine2;
import com.brivirel.scanner.preview.ocr.OcrResult;
import com.brivirel.scanner.utils.ImageSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.w;
import kotlin.collections.y;

public final class TextSelectionController {
    public final com.google.firebase.heartbeatinfo.e_2 lock = new com.google.firebase.heartbeatinfo.e_2();
    public final Paint paint;

    public OcrResult ocrResult;
    public List blocks;
    public List points;

    /**
     * Both ends stay null until set, and normalizePoints does nothing while either is null.
     */
    public PointF topPoint;
    public PointF bottomPoint;


    // Returns the entry of points plus point that lies closest to currentPoint, or (0, 0)
    public static PointF findNearestPoint(PointF currentPoint, PointF point, List points) {
        ArrayList candidates = w.P((Iterable) points, point);
        ArrayList distances = new ArrayList(kotlin.math.a_2.h(candidates, 10));

        for (PointF candidate : (ArrayList<PointF>) candidates) {
            distances.add(Double.valueOf(com.bumptech.glide.d.f(candidate, currentPoint)));
        }

        Iterator iterator2 = w.k0(distances).iterator();
        Object nearest;
        if (!iterator2.hasNext()) {
            nearest = null;

        } else {
            nearest = iterator2.next();
            if (iterator2.hasNext()) {
                double d = ((Number) ((y) nearest).if_).doubleValue();
                do {
                    Object next = iterator2.next();
                    double d2 = ((Number) ((y) next).if_).doubleValue();
                    // Only a strictly smaller distance replaces the current best, so on ties the
                    // earliest candidate wins.
                    if (Double.compare(d, d2) > 0) {
                        nearest = next;
                        d = d2;
                    }
                } while (iterator2.hasNext());
            }
        }

        y nearestIndexed = (y) nearest;
        Number num = null;
        if (nearestIndexed != null) {
            num = nearestIndexed.do_;
        }

        PointF pointF;

        if (num != null) {
            pointF = (PointF) w.F(num.intValue(), candidates);
            if (pointF != null) {
                return pointF;
            }
        }
        pointF = new PointF(0.0F, 0.0F);

        return pointF;
    }

    /**
     * A selection y matches a line only when it equals the line's bottom exactly as a float; the x
     * limits come from startPoint and endPoint, not from selectionPoints.
     */
    public static RectF getSelectedRect(SelectionPoints selectionPoints, PointF startPoint, PointF endPoint, TextLine2 textLine2) {
        Rect rect = textLine2.bounds;

        RectF rectF = new RectF(rect);
        float bottom = rectF.bottom;

        float startY = selectionPoints.startPoint.y;

        float endY = selectionPoints.endPoint.y;

        // Center is tested first, so a line holding both ends never counts as End or Start; a line
        // lying between the ends counts as Full, e.g. top 100 and bottom 130 with startY 90 and
        // endY 200.
        LineSelection type = bottom == startY && bottom == endY
                ? LineSelection.Center
                : bottom == startY ? LineSelection.End
                : rectF.top >= startY && bottom < endY ? LineSelection.Full
                : bottom == endY ? LineSelection.Start : LineSelection.NotSelected;

        RectF newRect;

        switch (type) {
            case End:
                // This spans from the start x to the line's right edge; bounds (10, 100, 200, 130)
                // with start x 50 give (50, 100, 200, 130).
                newRect = new RectF(startPoint.x, rectF.top, rectF.right, rectF.bottom);
                // intersect clips the rectangle to the line bounds in place and returns false when
                // they do not overlap, such as when the start x lies past the right edge.
                if (!newRect.intersect(rectF)) {
                    return null;
                }
                break;
            case Full:
                return rectF;

            case Start:
                newRect = new RectF(rectF.left, rectF.top, endPoint.x, rectF.bottom);
                if (!newRect.intersect(rectF)) {
                    return null;
                }
                break;

            case Center:
                newRect = new RectF(startPoint.x, rectF.top, endPoint.x, rectF.bottom);
                if (!newRect.intersect(rectF)) {
                    return null;
                }
                break;
            case NotSelected:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return newRect;
    }


    /**
     * The ends are swapped when the top point is lower, or on the same y but further right, so
     * that topPoint comes first in reading order; the result is true only when a swap happened,
     * e.g. top (50, 200) with bottom (80, 100).
     */
    public final boolean normalizePoints() {

        boolean normalized = false;

        if ((this.bottomPoint != null && this.topPoint != null)) {

            PointF topPoint = this.topPoint;
            PointF bottomPoint = this.bottomPoint;
            if (topPoint.y > bottomPoint.y || (topPoint.y == bottomPoint.y && topPoint.x > bottomPoint.x)) {
                this.topPoint = bottomPoint;
                this.bottomPoint = topPoint;
                normalized = true;
            }
        }
        return normalized;
    }

    public TextSelectionController() {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(76, 41, 182, 246));

        this.paint = paint;

        // An empty result over a 0 by 0 image keeps these fields non-null before any recognition
        // runs.
        this.ocrResult = new OcrResult(null, new ImageSize(0, 0), EmptyList.INSTANCE);
        this.blocks = EmptyList.INSTANCE;
        this.points = EmptyList.INSTANCE;

    }
}
