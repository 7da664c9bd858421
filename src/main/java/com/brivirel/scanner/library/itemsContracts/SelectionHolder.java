package com.brivirel.scanner.library.itemsContracts;

/**
 * A row that shows whether a dragged item is over it.
 */
public interface SelectionHolder {

  void setSelectedState(boolean selected);
}
