package com.brivirel.scanner.basescanner.recycler.dragAndDrop;

/**
 * Marker interface.
 */
public interface DragAndDropTarget {
}
