package com.brivirel.scanner.library.itemsContracts;

/**
 * Declares no members; implementing it only tags a type.
 */
public interface ItemMarker {
  // marker interface
}
