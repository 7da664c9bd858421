/*
 * An empty interface with no members that only serves as a type.
 */
package com.brivirel.scanner.basescanner.recycler.dragAndDrop;

public interface DragAndDropCallback {
}
