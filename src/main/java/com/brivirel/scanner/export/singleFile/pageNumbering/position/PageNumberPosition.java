package com.brivirel.scanner.export.singleFile.pageNumbering.position;

/**
 * Marker for the ways a page number can be positioned
 */
public interface PageNumberPosition {

}
