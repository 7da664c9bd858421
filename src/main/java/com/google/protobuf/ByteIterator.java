package com.google.protobuf;

import java.util.Iterator;

/**
 * Yields primitive bytes so callers avoid boxing each element into a Byte.
 */
public interface ByteIterator extends Iterator {
  /**
   * Returns the next byte instead of a Byte object.
   */
  byte nextByte();
}
