package com.brivirel.scanner.basescanner.recycler.dragAndDrop;

/**
 * Declares no members; tags a holder whose item can be dragged.
 */
public interface DragAndDropContract {
}
