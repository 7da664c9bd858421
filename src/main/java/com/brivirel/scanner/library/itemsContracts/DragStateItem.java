package com.brivirel.scanner.library.itemsContracts;

/**
 * A library card that shows whether it is being dragged.
 */
public interface DragStateItem {

  void setDragging(boolean dragging);
}
