/*
 * Highlight recorder with a second list, named for redo actions.
 */
package com.brivirel.scanner.highlight;

import java.util.LinkedList;

public final class HighlightLog extends HighlightActionRecorder {
    public LinkedList redoActions = new LinkedList();
}
