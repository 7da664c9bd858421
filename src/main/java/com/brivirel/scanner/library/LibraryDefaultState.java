/*
 * Stateless type whose single shared instance stands for the library's default state.
 */
package com.brivirel.scanner.library;

public final class LibraryDefaultState {
   public static final LibraryDefaultState instance = new LibraryDefaultState();
}
