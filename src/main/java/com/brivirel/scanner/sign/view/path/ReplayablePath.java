/*
 * A path that stores every recorded PathAction in order and can rebuild its geometry later by
 * re-issuing those actions as move, line and quad calls on the superclass.
 */
package com.brivirel.scanner.sign.view.path;

import com.brivirel.scanner.documents.entities.sign.LinePathAction;
import com.brivirel.scanner.documents.entities.sign.MovePathAction;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.documents.entities.sign.QuadPathAction;
import com.brivirel.scanner.premiumPageEdit.RecordingPath;

import java.util.LinkedList;

public class ReplayablePath extends RecordingPath {

	public LinkedList<PathAction> actions = new LinkedList<>();

	@Override
	public final void recordAction(PathAction action) {
		// Appending keeps the order that replayActions depends on.
		actions.add(action);
	}

	/**
	 * Walks the actions from first to last. A quad action passes its offset before its control
	 * point, and any action of another type is skipped.
	 */
	public final void replayActions() {
		for (PathAction action : actions) {
			if (action instanceof MovePathAction) {
				super.moveTo(action.getOffsetX(), action.getOffsetY());
				continue;
			}
			if (action instanceof LinePathAction) {
				super.lineTo(action.getOffsetX(), action.getOffsetY());
				continue;
			}
			if (action instanceof QuadPathAction) {
				super.quadTo(action.getOffsetX(), action.getOffsetY(), ((QuadPathAction) action).getControlX(), ((QuadPathAction) action).getControlY());
			}

		}
	}
}
