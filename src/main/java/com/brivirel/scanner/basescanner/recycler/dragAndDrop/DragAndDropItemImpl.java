/*
 * A final class implementing DragAndDropItem that adds no fields or methods.
 */
package com.brivirel.scanner.basescanner.recycler.dragAndDrop;

public final class DragAndDropItemImpl implements DragAndDropItem {
}
