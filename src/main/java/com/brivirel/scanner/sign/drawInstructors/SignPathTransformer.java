/*
 * Fits a recorded signature into a target area: it picks one uniform scale, asks the PointMapper
 * where the scaled drawing sits, then scales and shifts every path action and replays them into a
 * new RecordedPath. The result is a SignGeometry whose size includes the padding on both sides and
 * whose line width is the current lineWidth, which is not scaled.
 */
package com.brivirel.scanner.sign.drawInstructors;

import android.graphics.PointF;

import com.brivirel.scanner.documents.entities.sign.LinePathAction;
import com.brivirel.scanner.documents.entities.sign.MovePathAction;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.documents.entities.sign.QuadPathAction;
import com.brivirel.scanner.documents.entities.sign.SignStroke;
import com.brivirel.scanner.documents.entities.sign.SignGeometry;
import com.brivirel.scanner.sign.view.path.RecordedPath;

import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.NoWhenBranchMatchedException;

public final class SignPathTransformer {
    public float lineWidth;
    public final PointMapper pointMapper;

    public SignPathTransformer(float lineWidth, PointMapper pointMapper) {
        this.lineWidth = lineWidth;
        this.pointMapper = pointMapper;
    }

    /**
     * The signature's getOffsetX and getOffsetY serve as its width and height.
     */
    public final SignGeometry transformPath(SignStroke sign, float availableWidth, float availableHeight, float padding) {
        float doublePadding = 2 * padding;
        float contentWidth = availableWidth - doublePadding;
        float width = sign.getOffsetX();
        float widthScale = contentWidth / width;
        float height = sign.getOffsetY();
        float scale = (availableHeight - doublePadding) / height;
        // Fit the signature into the padded area while keeping its aspect ratio
        if (!(width * scale <= contentWidth)) {
            scale = widthScale;
        }
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        PointF offset = this.pointMapper.mapPoint(scaledWidth, scaledHeight, availableWidth, availableHeight, padding);
        Iterable<PathAction> iterable = (Iterable<PathAction>) sign.getPoints();
        // Only sizes the list; iterables that are not collections start with room for 10.
        int capacity = iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : 10;
        ArrayList arrayList = new ArrayList(capacity);
        for (PathAction pathAction : iterable) {
            PathAction transformed;
            if (pathAction instanceof MovePathAction) {
                transformed = new MovePathAction((pathAction.getOffsetX() * scale) + offset.x, (pathAction.getOffsetY() * scale) + offset.y, pathAction.getTimestamp());
            } else if (pathAction instanceof LinePathAction) {
                transformed = new LinePathAction((pathAction.getOffsetX() * scale) + offset.x, (pathAction.getOffsetY() * scale) + offset.y, pathAction.getTimestamp());
            } else if (pathAction instanceof QuadPathAction) {
                QuadPathAction quadPathAction = (QuadPathAction) pathAction;
                // The quadratic control point gets the same scale and offset as its end point, so
                // the curve keeps its shape.
                transformed = new QuadPathAction((pathAction.getOffsetX() * scale) + offset.x, (pathAction.getOffsetY() * scale) + offset.y, (quadPathAction.getControlX() * scale) + offset.x, (quadPathAction.getControlY() * scale) + offset.y, pathAction.getTimestamp());
            } else {
                // Any other PathAction subtype aborts the whole transform.
                throw new NoWhenBranchMatchedException();
            }
            arrayList.add(transformed);
        }
        RecordedPath recordedPath = new RecordedPath();
        recordedPath.actions = new LinkedList(arrayList);
        // Called after the action list is assigned, so it works on the transformed actions.
        recordedPath.replay();
        // In the example above the geometry is 300×160: the scaled size plus the padding on each
        // side.
        return new SignGeometry(scaledWidth + doublePadding, scaledHeight + doublePadding, this.lineWidth, recordedPath);
    }
}
