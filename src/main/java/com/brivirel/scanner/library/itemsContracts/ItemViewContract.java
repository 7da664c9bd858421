package com.brivirel.scanner.library.itemsContracts;

/**
 * A library card that can show the drop highlight while an item is dragged over it.
 */
public interface ItemViewContract {

  void setDropSelectionVisible(boolean visible);
}
