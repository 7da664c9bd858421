/*
 * Adds a history list of arbitrary objects to the recorded path; it starts null.
 */
package com.brivirel.scanner.sign.view.path;

import java.util.LinkedList;

public final class UndoablePath extends RecordedPath {

    public LinkedList<Object> history;
}
