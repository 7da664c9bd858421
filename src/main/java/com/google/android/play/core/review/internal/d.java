/*
 * Abstract stub that joins the a_2 Binder base with the e_2 call interface; it also holds a zero
 * constant.
 */
package com.google.android.play.core.review.internal;

public abstract class d extends a_2 implements e_2 {
    public static final int do_;

    static {
        do_ = 0;
    }
}
