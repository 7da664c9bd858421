/*
 * Holds one constant int, set to zero in its static initializer.
 */
package com.google.android.play.core.review.internal;

public abstract class b {
    public static final int do_;

    static {
        do_ = 0;
        b.class.getClassLoader();
    }
}
