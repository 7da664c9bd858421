/*
 * Exposes one constant, set to 0 in a static initializer.
 */
package com.brivirel.scanner;

public abstract class DefaultValues {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
