package com.brivirel.scanner.library.itemsContracts;

/**
 * A library card that shows its selection check and can be dimmed while a selection runs.
 */
public interface SelectableItemContract {

  void setSelected(boolean isSelected);

  void setDimmed(boolean enabled);
}
