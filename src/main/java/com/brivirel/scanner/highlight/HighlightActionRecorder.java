/*
 * Turns each path action from the base recording path into a highlight action that carries the
 * current type, color, stroke width and alpha, and appends it to the actions list in recording
 * order.
 */
package com.brivirel.scanner.highlight;

import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.premiumPageEdit.RecordingPath;

import java.util.LinkedList;

public abstract class HighlightActionRecorder extends RecordingPath {
    public Integer color;
    public int alpha = 50;
    public float strokeWidth = 3.0f;
    public LinkedList actions = new LinkedList();
    public HighlightType highlightType = HighlightType.Yellow;

    @Override // com.brivirel.scanner.premiumPageEdit.RecordingPath
    public final void recordAction(PathAction action) {
        // The current field values are passed in here, so later changes to these fields never
        // reach actions already recorded.
        this.actions.add(new HighlightPathAction2(this.highlightType, this.color, action, this.strokeWidth, this.alpha));
    }
}
