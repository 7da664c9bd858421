/*
 * Extends Path so that each move, line and quad segment is first passed to recordAction as a
 * PathAction, then applied to the path. A subclass can therefore store the segments, and every
 * action carries 0L as its last argument.
 */
package com.brivirel.scanner.premiumPageEdit;

import android.graphics.Path;

import com.brivirel.scanner.documents.entities.sign.LinePathAction;
import com.brivirel.scanner.documents.entities.sign.MovePathAction;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.documents.entities.sign.QuadPathAction;

public abstract class RecordingPath extends Path {
    public abstract void recordAction(PathAction pathAction);

    public final void recordMove(float x, float y) {
        recordAction(new MovePathAction(x, y, 0L));
        super.moveTo(x, y);
    }

    public final void recordLine(float x, float y) {
        recordAction(new LinePathAction(x, y, 0L));
        super.lineTo(x, y);
    }

    public final void recordQuad(float x1, float y1, float x2, float y2) {
        recordAction(new QuadPathAction(x1, y1, x2, y2, 0L));
        super.quadTo(x1, y1, x2, y2);
    }
}
