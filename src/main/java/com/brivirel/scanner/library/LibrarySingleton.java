/*
 * Provides one eagerly created shared instance, and the class carries no state.
 */
package com.brivirel.scanner.library;

public final class LibrarySingleton {
    public static final LibrarySingleton INSTANCE = new LibrarySingleton();
}
