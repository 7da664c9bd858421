/*
 * Stores each path action in a list as it is recorded, and later rebuilds the path by feeding the
 * actions back, in recording order, to the superclass moveTo, lineTo and quadTo methods.
 */
package com.brivirel.scanner.sign.view.path;

import com.brivirel.scanner.documents.entities.sign.LinePathAction;
import com.brivirel.scanner.documents.entities.sign.MovePathAction;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.documents.entities.sign.QuadPathAction;
import com.brivirel.scanner.premiumPageEdit.RecordingPath;

import java.util.LinkedList;

public class RecordedPath extends RecordingPath {

    public LinkedList<PathAction> actions;

    public RecordedPath() {
        actions = new LinkedList<>();
    }

    @Override
    public final void recordAction(PathAction action) {
        // Appends at the end, so replay order equals recording order, and repeated actions are
        // kept.
        actions.add(action);
    }

    public final void replay() {
        for (final PathAction action : actions) {
            if (action instanceof MovePathAction) {
                // The super calls use RecordingPath's implementations directly, bypassing any
                // override in this class or its subclasses.
                super.moveTo(action.getOffsetX(), action.getOffsetY());
            } else if (action instanceof LinePathAction) {
                super.lineTo(action.getOffsetX(), action.getOffsetY());
            } else if (action instanceof QuadPathAction) {
                super.quadTo(
                        action.getOffsetX(), action.getOffsetY(),
                        ((QuadPathAction) action).getControlX(), ((QuadPathAction) action).getControlY()
                );
            }
        }
    }
}
