/*
 * Stateless type whose single shared instance stands for the library's empty state.
 */
package com.brivirel.scanner.library;

public final class LibraryEmptyState {
   public static final LibraryEmptyState instance = new LibraryEmptyState();
}
