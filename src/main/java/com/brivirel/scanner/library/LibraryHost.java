/*
 * Empty marker interface; LibrarySelectionController stores its host as this type and casts it to
 * LibraryAdapter.
 */
package com.brivirel.scanner.library;

public interface LibraryHost {

}
