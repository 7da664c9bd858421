/*
 * Declares an empty interface with no methods or constants.
 */
package com.brivirel.scanner.library;

public interface LibraryMarker {
}
