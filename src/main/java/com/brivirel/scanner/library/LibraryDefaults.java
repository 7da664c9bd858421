/*
 * Holds one public static int constant, assigned zero at class initialization.
 */
package com.brivirel.scanner.library;

public abstract class LibraryDefaults {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
